/*
 * Base of every reply: returnCode and returnMessage give the call's outcome, and newToken carries
 * a token returned with the reply. All three are plain strings read without checks.
 */
package com.galnefen.sevenpay.remotecall.bean.base;

public class Response {

	private String returnCode;

	private String returnMessage;

	private String newToken;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMessage() {
		return returnMessage;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public String getNewToken() {
		return newToken;
	}

	public void setNewToken(String newToken) {
		this.newToken = newToken;
	}
}
