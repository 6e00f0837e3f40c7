/*
 * Listener for the message detail screen whose only reaction to a finished read-state change is an
 * info log line; the held activity is never used.
 */
package com.taltetec.parkingfs.ui.lottery;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.request.PersonMsgCenterBean;

class MessageDetailStateListener implements
		MessageStateChanger.OnStateChangedListener {
	final MessageDetailActivity activity;

	MessageDetailStateListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(PersonMsgCenterBean personMsgCenterBean) {
		LogUtils.i("----改变完成");
	}
}
