/*
 * Request for the verification step of registration: account, verification code, password with its
 * repeat copy and an agreement flag, on top of Request's session fields. The fields are a subset
 * of RegisterRequest's and are held as plain strings; password and rePassword are never compared
 * here.
 */
package com.galnefen.sevenpay.remotecall.bean;

import com.galnefen.sevenpay.remotecall.bean.base.Request;

public class RegisterVerifyRequest extends Request {

	private String account;

	private String verifyCode;

	private String password;

	private String rePassword;

	private String isAgree;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRePassword() {
		return rePassword;
	}

	public void setRePassword(String rePassword) {
		this.rePassword = rePassword;
	}

	public String getIsAgree() {
		return isAgree;
	}

	public void setIsAgree(String isAgree) {
		this.isAgree = isAgree;
	}
}
