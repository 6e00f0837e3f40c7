/*
 * Reply for the verification-code check, with CommonResponseBean's fields only.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 验证码校验应答（status 0为校验通过）
 */
public class New2CheckCodeRespBean extends CommonResponseBean {

	public New2CheckCodeRespBean() {
		super();
	}
}
