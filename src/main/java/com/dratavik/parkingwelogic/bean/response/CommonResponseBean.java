/*
 * Base class for responses that carry a status code, a message, an appUserId and a pushAlias.
 * Subclasses add their own payload fields.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 网络响应通用类，所有从服务器页面返回的基本信息
 */

public class CommonResponseBean extends LogicBean{
	
	/**
	 * These fields are protected so subclasses can read them directly. A subclass that redeclares
	 * a field, as CheckUpRespBean does, hides it from its own accessors.
	 */
	protected int status;
	protected String appUserId;
	protected String pushAlias;
	protected String message;
	
	public CommonResponseBean() {
		super();
	}

	public String getAppUserId() {
		return appUserId;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String getPushAlias() {
		return pushAlias;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPushAlias(String pushAlias) {
		this.pushAlias = pushAlias;
	}
	public void setStatus(int status) {
		this.status = status;
	}

}
