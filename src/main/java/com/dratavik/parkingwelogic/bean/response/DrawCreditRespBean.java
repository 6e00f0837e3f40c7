/*
 * Reply for the lottery points query: string status and message plus the current points as text.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 获取抽奖积分应答
 */
public class DrawCreditRespBean extends LogicBean {

	private String status;
	private String message;
	/**
	 * Text, so parse it before doing arithmetic.
	 */
	private String total; // 当前积分

	public DrawCreditRespBean() {
		super();
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public String getTotal() {
		return total;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
