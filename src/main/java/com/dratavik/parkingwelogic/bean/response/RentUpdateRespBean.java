/*
 * Reply for updating a lease entry, holding a string status and message.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 出租信息更新应答（status "1"为成功）
 */
public class RentUpdateRespBean extends LogicBean {

	/**
	 * Test success with "1".equals(status); null or any other value means the update failed.
	 */
	private String status;
	private String message; // 提示信息

	public RentUpdateRespBean() {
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
