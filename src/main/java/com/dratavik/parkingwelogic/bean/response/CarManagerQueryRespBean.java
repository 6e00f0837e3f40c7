/*
 * Reply for the vehicle query holding its own string status and message instead of inheriting
 * BaseRespBean, plus the list of CarInfo.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.bean.info.CarInfo;

import java.util.List;

/**
 * 车辆管理-查询车辆应答（status为字符串，"0"为成功）
 */
public class CarManagerQueryRespBean extends LogicBean {

	/**
	 * Test success with "0".equals(status) so a missing status gives false instead of an
	 * exception.
	 */
	private String status;
	private String message;
	/**
	 * Null when the reply has no list, so check before iterating.
	 */
	private List<CarInfo> carInfoList; // 车辆信息列表

	public CarManagerQueryRespBean() {
		super();
	}

	public List<CarInfo> getCarInfoList() {
		return carInfoList;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public void setCarInfoList(List<CarInfo> carInfoList) {
		this.carInfoList = carInfoList;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
