package com.dratavik.app.http.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dratavik.app.http.ApiCallback;

/**
 * Runs on the Looper of the thread that called execute; msg.obj is always a String, either the
 * body or a fixed failure text.
 */
@SuppressLint("HandlerLeak")
class ResponseHandler extends Handler {
	final ApiCallback<String> callback;

	ResponseHandler(ApiCallback<String> callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 1 marks a successful response; any other value is the HTTP status code
		case 1: {
			if (null != callback) {
				callback.onSuccess((String) msg.obj);
			}
			break;
		}
		default:
			if (null != callback) {
				callback.onError(msg.what, (String) msg.obj);
			}
			break;
		}
	}
}
