/*
 * Reply holding a string status and message for the map list calls.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 地图列表类应答：status为字符串（"1"为成功）和message
 */
public class MapListResoponseBean extends LogicBean {

	/**
	 * Here "1" means success, unlike the "0" used by the car and coupon replies, so check which
	 * reply class is in hand.
	 */
	private String status;
	private String message;

	public MapListResoponseBean() {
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
