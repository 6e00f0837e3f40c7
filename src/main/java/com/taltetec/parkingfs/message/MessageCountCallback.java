/*
 * Receives the message count response and passes its system and unread counts into the owning
 * manager.
 */
package com.taltetec.parkingfs.message;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.MessageCountRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class MessageCountCallback extends LogicCallback<MessageCountRespBean>{

	final MessageCountManager owner;
	
	MessageCountCallback(MessageCountManager owner) {
		this.owner = owner;
	}

	/**
	 * Each setter notifies listeners, so they hear twice per response, the first time with the old
	 * unread count.
	 */
	public void updateCounts(MessageCountRespBean resp) {
		owner.setSystemCount(resp.getSystem());
		owner.setUnreadCount(resp.getUnread());
	}
	

	@Override
	public void onSuccess(MessageCountRespBean dataBean) {
		updateCounts((MessageCountRespBean)dataBean);
	}
}
