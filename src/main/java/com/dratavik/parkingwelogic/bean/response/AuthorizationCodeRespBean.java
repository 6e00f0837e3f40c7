/*
 * Reply carrying an authorization code on top of the common status and message.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 授权码获取应答
 */
public class AuthorizationCodeRespBean extends BaseRespBean {

	private String code; // 授权码

	public AuthorizationCodeRespBean() {
		super();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
