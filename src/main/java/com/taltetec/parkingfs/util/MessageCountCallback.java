/*
 * Handles the message count reply. On success it stores the system message count both in
 * MessageCountLoader's static field and in the INIT preferences under "sys_msg_count"; errors go
 * to the base class unchanged.
 */
package com.taltetec.parkingfs.util;

import android.app.Activity;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.MessageCountRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class MessageCountCallback extends LogicCallback<MessageCountRespBean> {
	MessageCountCallback(Activity activity) {
		super(activity);

	}

	/**
	 * Both copies are written here, so they hold the same value after each successful reply.
	 */
	public void saveSystemMsgCount(MessageCountRespBean mcrb) {
		MessageCountLoader.systemMsgCount = mcrb.getSystem();
		SettingsStore.putInit("sys_msg_count", MessageCountLoader.systemMsgCount);

	}

	@Override
	public void onError(int code, String message) {
		super.onError(code, message);
	}

	@Override
	public void onSuccess(final MessageCountRespBean bean) {
		saveSystemMsgCount((MessageCountRespBean) bean);
	}
}
