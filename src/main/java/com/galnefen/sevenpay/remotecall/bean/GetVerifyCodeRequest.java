/*
 * A request for an SMS code holding message id, mobile number and usage as plain strings; setters
 * store values without checks, so any validation is up to the caller.
 */
package com.galnefen.sevenpay.remotecall.bean;

import com.galnefen.sevenpay.remotecall.bean.base.Request;

public class GetVerifyCodeRequest extends Request {

	private String msgId;

	private String mobile;

	private String usage;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}
}
