/*
 * Base of every request bean: the token, mac, deviceMobile and custId strings shared by each call.
 * Subclasses add their own fields. The base holds no logic, so filling these fields is left to the
 * caller.
 */
package com.galnefen.sevenpay.remotecall.bean.base;

public class Request {

	private String token;

	private String mac;

	private String deviceMobile;

	private String custId;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getDeviceMobile() {
		return deviceMobile;
	}

	public void setDeviceMobile(String deviceMobile) {
		this.deviceMobile = deviceMobile;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}
}
