/*
 * Starts a message count request with an empty ParkingListBean and registers a
 * MessageCountCallback for it; that callback later fills systemMsgCount.
 */
package com.taltetec.parkingfs.util;

import android.app.Activity;
import android.content.Context;

import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.server.LogicListenerRegistry;

public class MessageCountLoader {
	/**
	 * Zero until a count reply arrives; written only by MessageCountCallback.
	 */
	static int systemMsgCount = 0;

	public static void loadMessageCount(Context context) {
		// 请求消息数量
		ParkingListBean bean = new ParkingListBean();
		LogicEnum message_count = LogicEnum.MessageGetCount.setRequestData(bean);
		// The context must be an Activity because of this cast.
		LogicListenerRegistry.register(message_count, new MessageCountCallback(
				(Activity) context));
	}

}
