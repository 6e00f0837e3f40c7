/*
 * Turns a finished read-state change into opening the message detail: the same bean is passed to
 * the adapter's openDetail once the server has marked it read.
 */
package com.taltetec.parkingfs.ui.lottery;

import com.dratavik.parkingwelogic.bean.request.PersonMsgCenterBean;

class MessageStateForwarder implements com.taltetec.parkingfs.ui.lottery.MessageStateChanger.OnStateChangedListener {
	final MessageCenter.MessageListAdapter holder;

	MessageStateForwarder(MessageCenter.MessageListAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onStateChanged(PersonMsgCenterBean personMsgCenterBean) {
		holder.openDetail(personMsgCenterBean);
	}
}
