/*
 * Holds a verification-code check request: phone, the entered code, the token from the earlier
 * code request and safecode.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 类描述：验证码校验请求
 */
public class New2CheckCodeBean extends LogicBean {

	private String mobile; // 手机号
	private String token; // 获取验证码时返回的token
	private String code; // 验证码
	/**
	 * safecode is set and read like the other fields; no rule for it appears here.
	 */
	private String safecode;

	/**
	 * No explicit constructor, so the default one is used and every field starts as null.
	 */
	public String getCode() {
		return code;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSafecode() {
		return safecode;
	}

	public String getToken() {
		return token;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setSafecode(String safecode) {
		this.safecode = safecode;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
