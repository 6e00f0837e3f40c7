/*
 * A login request with account, password, client type, client info and login time. All are plain
 * strings, including the time, so its format is set by the caller. Accessors only store and return
 * values, and the password is kept as given, with no hashing here.
 */
package com.galnefen.sevenpay.remotecall.bean;

import com.galnefen.sevenpay.remotecall.bean.base.Request;

public class LoginRequest extends Request {

	private String account;

	private String password;

	private String clientType;

	private String clientInfo;

	private String loginTime;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
}
