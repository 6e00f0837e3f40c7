/*
 * Callback contract with a start notice, a typed success value and a text error.
 */
package com.dratavik.app.callback;

public interface ResultCallback<T> {

	void onStart();

	public void onSuccess(T response);

	public void onError(String error);
}
