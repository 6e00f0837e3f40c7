/*
 * Reply carrying one CarInfo with the vehicle's details, including month cards and other offers,
 * beside the common status and message.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.CarInfo;

/**
 * 车辆详情（月卡等优惠信息）应答
 */
public class CarManageDetailRespBean extends BaseRespBean {

	private CarInfo carInfo; // 车辆信息

	public CarManageDetailRespBean() {
		super();
	}

	public CarInfo getCarInfo() {
		return carInfo;
	}

	public void setCarInfo(CarInfo carInfo) {
		this.carInfo = carInfo;
	}

}
