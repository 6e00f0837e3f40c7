/*
 * Reply for submitted feedback, holding only a string status and message.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 意见反馈应答
 */
public class FeedBackRespBean extends LogicBean {

	/**
	 * Text, so compare status with equals rather than as a number.
	 */
	private String status;
	private String message;

	public FeedBackRespBean() {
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
