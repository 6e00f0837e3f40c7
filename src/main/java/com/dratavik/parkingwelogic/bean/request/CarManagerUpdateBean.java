/*
 * Car-update request that adds a boxed car id to the fields of CarManagerAddBean; null leaves the
 * id unset.
 */
package com.dratavik.parkingwelogic.bean.request;

/**
 * 车辆管理-修改车辆请求
 */
public class CarManagerUpdateBean extends CarManagerAddBean {

	private Integer carId; // 车辆id

	public CarManagerUpdateBean() {
		super();
	}

	public Integer getCarId() {
		return carId;
	}

	public void setCarId(Integer carId) {
		this.carId = carId;
	}
}
