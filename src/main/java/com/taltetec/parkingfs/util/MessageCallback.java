/*
 * Declares callbacks for a received message, a latitude and longitude location, and an event
 * tagged with a method name.
 */
package com.taltetec.parkingfs.util;

import android.os.Message;

/**
 * 消息回调接口
 *
 */
public interface MessageCallback {
	/**
	 * 收到消息
	 * @param message 消息
	 */
	void onMessage(Message message);

	void onLocate(double latitude,double longitude);

	void onEvent(String methodName,int event);
}
