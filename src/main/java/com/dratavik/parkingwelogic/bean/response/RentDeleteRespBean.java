/*
 * Reply for deleting a lease entry, holding only a message and no status field.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 出租信息删除应答
 */
public class RentDeleteRespBean extends LogicBean {

	/**
	 * The only field, so the reply itself gives no separate success code.
	 */
	private String message; // 提示信息

	public RentDeleteRespBean() {
		super();
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
