/*
 * Common reply with status and message that many reply beans extend.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 通用应答：status（0为成功）和message
 */
public class BaseRespBean extends LogicBean {

	/**
	 * A boxed Integer that is null when the reply lacks it, so test with
	 * Integer.valueOf(0).equals(status) rather than unboxing in status == 0.
	 */
	protected Integer status;
	protected String message;

	public BaseRespBean() {
		super();
	}

	public String getMessage() {
		return message;
	}

	public Integer getStatus() {
		return status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
