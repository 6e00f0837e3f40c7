/*
 * Listener for the request clients: onStart before queuing, then onError with a code or onSuccess.
 */
package com.dratavik.app.http;

public interface ApiCallback<T> {

	void onStart();

	void onError(int code, String message);

	void onSuccess(T response);
}
