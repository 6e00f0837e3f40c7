/*
 * Same fields as CarManageUpdateBean: add-car fields plus a car id.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CarManageUpdateCarBean extends CarManageAddCarBean {
	private String carID;

	public String getCarID() {
		return carID;
	}

	public void setCarID(String carID) {
		this.carID = carID;
	}
}
