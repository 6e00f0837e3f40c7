/*
 * Overrides the inherited appUserId getter and setter so both read and write this class's own
 * field.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 注释：注册应答
 * 
 * 
 */
public class RegisterSaveRespBean extends CommonResponseBean {
	private String appUserId;

	@Override
	public String getAppUserId() {
		return appUserId;
	}

	@Override
	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

}
