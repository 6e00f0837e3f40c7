/*
 * Reply for saving a car location, using only CommonResponseBean's fields.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 保存车位应答
 */
public class LocatecarEchoRespBean extends CommonResponseBean {

	public LocatecarEchoRespBean() {
		super();
	}
}
