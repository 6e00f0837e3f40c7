/*
 * Response bean for a recommendation check with an available flag, a message and a status. It
 * extends LogicBean directly rather than CommonResponseBean, so it carries no appUserId or
 * pushAlias.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class CheckRecommendRespBean extends LogicBean{
	
	private Boolean available;
	private String message;
	private int status;
	
	public CheckRecommendRespBean() {
		super();
	}

	public Boolean getAvailable() {
		return available;
	}

	public String getMessage() {
		return message;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setAvailable(Boolean available) {
		this.available = available;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
}
