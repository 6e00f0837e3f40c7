package com.dratavik.app.http.soap;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.dratavik.app.callback.Operation;
import com.dratavik.app.http.ApiCallback;
import com.dratavik.app.http.ThreadPoolManager;

/**
 * Same flow as HttpRequestClient: onStart runs on the caller's thread, the result comes through
 * handler, and each execute replaces the callback.
 */
public class SoapClient {
	ApiCallback<Object> callback;

	@SuppressLint("HandlerLeak")
	Handler handler = new SoapResponseHandler(this);

	public void execute(Operation method, Object object, ApiCallback<Object> callback) {
		this.callback = callback;
		if (null != callback) {
			callback.onStart();
		}
		ThreadPoolManager.getInstance().execute(new SoapTask(this, object, method));
	}
}
