/*
 * Registration request carrying the customer's name, certificate type and number, login account,
 * password and trade password each with a repeat copy, a verification code, an agreement flag and
 * client details. The bean only stores values: nothing here compares a password with its repeat or
 * checks the certificate number. PhoneValidator holds format checks for the ID number, password
 * and phone.
 */
package com.galnefen.sevenpay.remotecall.bean;

import com.galnefen.sevenpay.remotecall.bean.base.Request;

public class RegisterRequest extends Request {

	private String custName;

	private String certifyType;

	private String certifyNo;

	private String tradePwd;

	/**
	 * Repeat of tradePwd; the two are kept apart and never compared in this class.
	 */
	private String reTradePwd;

	private String verifyCode;

	private String password;

	/**
	 * Repeat of password, likewise stored as given.
	 */
	private String rePassword;

	private String account;

	/**
	 * A String, not a boolean, so whatever flag text the caller sets is sent as it stands.
	 */
	private String isAgree;

	private String clientInfo;

	private String clientType;

	/**
	 * Also a String; no date format is imposed here.
	 */
	private String loginTime;

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCertifyType() {
		return certifyType;
	}

	public void setCertifyType(String certifyType) {
		this.certifyType = certifyType;
	}

	public String getCertifyNo() {
		return certifyNo;
	}

	public void setCertifyNo(String certifyNo) {
		this.certifyNo = certifyNo;
	}

	public String getTradePwd() {
		return tradePwd;
	}

	public void setTradePwd(String tradePwd) {
		this.tradePwd = tradePwd;
	}

	public String getReTradePwd() {
		return reTradePwd;
	}

	public void setReTradePwd(String reTradePwd) {
		this.reTradePwd = reTradePwd;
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

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getIsAgree() {
		return isAgree;
	}

	public void setIsAgree(String isAgree) {
		this.isAgree = isAgree;
	}

	public String getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
}
