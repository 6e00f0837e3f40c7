package com.dratavik.app.http.soap;

import com.dratavik.app.callback.Operation;
import com.dratavik.app.http.ApiCallback;
import com.dratavik.app.http.ThreadPoolManager;

/**
 * Same flow as HttpRequestClient: onStart runs on the caller's thread, and the result comes
 * through a handler made for that call's own callback.
 */
public class SoapClient {

	public void execute(Operation method, Object object, ApiCallback<Object> callback) {
		if (null != callback) {
			callback.onStart();
		}
		ThreadPoolManager.getInstance().execute(new SoapTask(new SoapResponseHandler(callback), object, method));
	}
}
