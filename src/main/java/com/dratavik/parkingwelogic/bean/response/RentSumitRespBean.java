/*
 * Reply for posting a lease entry, holding a string status and message.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 出租信息发布应答
 */
public class RentSumitRespBean extends LogicBean {

	/**
	 * Text, and what counts as success is not stated here, so compare with equals.
	 */
	private String status;
	private String message; // 提示信息

	public RentSumitRespBean() {
		super();
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
