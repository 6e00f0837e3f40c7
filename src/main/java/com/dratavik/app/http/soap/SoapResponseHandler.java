/*
 * Hands SoapTask results to the callback on the Looper of the creating thread; failures carry
 * ResultCode.server_error's code and the exception text, which may be null, while unknown what
 * values and a null callback are dropped.
 */
package com.dratavik.app.http.soap;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dratavik.app.http.ApiCallback;
import com.dratavik.code.ResultCode;

@SuppressLint("HandlerLeak")
class SoapResponseHandler extends Handler {
	final ApiCallback<Object> callback;

	SoapResponseHandler(ApiCallback<Object> callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 1: the SOAP call succeeded, -1: it failed
		case 1: {
			if (null != callback) {
				callback.onSuccess(msg.obj);
			}
			break;
		}
		case -1:
			if (null != callback) {
				callback.onError(ResultCode.server_error.getCode(),(String) msg.obj);
			}
			break;
		default:
			break;
		}
	}
}
