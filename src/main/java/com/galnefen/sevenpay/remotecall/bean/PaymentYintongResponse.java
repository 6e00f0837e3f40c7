/*
 * Reply to the payment call: besides Response's return code, message and new token, it carries tn
 * and inOrderId as plain strings.
 */
package com.galnefen.sevenpay.remotecall.bean;

import com.galnefen.sevenpay.remotecall.bean.base.Response;

public class PaymentYintongResponse extends Response {

	private String tn;

	private String inOrderId;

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
}
