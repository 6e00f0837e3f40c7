/*
 * Car-delete request that adds a boxed car id to what CarManagerQueryBean already holds; null
 * leaves the id unset.
 */
package com.dratavik.parkingwelogic.bean.request;

/**
 * 车辆管理-删除车辆请求
 */
public class CarManagerDelBean extends CarManagerQueryBean {

	private Integer carId; // 车辆id

	public CarManagerDelBean() {
		super();
	}

	public Integer getCarId() {
		return carId;
	}

	public void setCarId(Integer carId) {
		this.carId = carId;
	}
}
