package com.dratavik.app.http.client;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the client's Looper thread; msg.obj is always a String, either the body or a fixed
 * failure text.
 */
class ResponseHandler extends Handler {
	final HttpRequestClient owner;

	ResponseHandler(HttpRequestClient owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 1 marks a successful response; any other value is the HTTP status code
		case 1: {
			if (null != owner.callback) {
				owner.callback.onSuccess((String) msg.obj);
			}
			break;
		}
		default:
			if (null != owner.callback) {
				owner.callback.onError(msg.what, (String) msg.obj);
			}
			break;
		}
	}
}
