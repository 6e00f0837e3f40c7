/*
 * Reply to registration: Response's common fields plus a custId string for the registered
 * customer.
 */
package com.galnefen.sevenpay.remotecall.bean;

import com.galnefen.sevenpay.remotecall.bean.base.Response;

public class RegisterResponse extends Response {

	private String custId;

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}
}
