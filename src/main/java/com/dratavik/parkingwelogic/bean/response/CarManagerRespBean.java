/*
 * Reply for adding, deleting or changing a vehicle, holding only a string status and message.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 车辆管理-增加/删除/修改车辆应答（status为字符串，"0"为成功）
 */
public class CarManagerRespBean extends LogicBean {

	/**
	 * Text, not Integer, so compare with "0".equals(status) instead of a numeric check.
	 */
	private String status;
	private String message;

	public CarManagerRespBean() {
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
