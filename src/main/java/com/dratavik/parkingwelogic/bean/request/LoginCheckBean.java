/*
 * Carries the username and password for a login check, built on LogicBean; the fields pass through
 * unchanged.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 登录检查请求
 */
public class LoginCheckBean extends LogicBean {

	private String username; // 手机号
	/**
	 * Kept as given by setUserpass; nothing here transforms it.
	 */
	private String userpass; // 密码

	public LoginCheckBean() {
		super();
	}

	public String getUsername() {
		return username;
	}

	public String getUserpass() {
		return userpass;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserpass(String userpass) {
		this.userpass = userpass;
	}
}
