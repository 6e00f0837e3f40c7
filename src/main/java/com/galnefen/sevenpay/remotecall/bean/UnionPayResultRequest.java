/*
 * Reports a payment result: the tn and inOrderId strings of the kind carried by the payment and
 * recharge responses, the payResult string and the busiType. All are free-form strings, and
 * nothing in code ties them to those responses.
 */
package com.galnefen.sevenpay.remotecall.bean;

import com.galnefen.sevenpay.remotecall.bean.base.Request;

public class UnionPayResultRequest extends Request {

	private String tn;

	private String inOrderId;

	private String payResult;

	private String busiType;

	public String getTn() {
		return tn;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public String getInOrderId() {
		return inOrderId;
	}

	public void setInOrderId(String inOrderId) {
		this.inOrderId = inOrderId;
	}

	public String getPayResult() {
		return payResult;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	public String getBusiType() {
		return busiType;
	}

	public void setBusiType(String busiType) {
		this.busiType = busiType;
	}
}
