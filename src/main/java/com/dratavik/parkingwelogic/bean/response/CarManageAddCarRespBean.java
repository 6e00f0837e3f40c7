/*
 * Response bean for adding a car, holding a carID field alongside BaseRespBean's data.
 */
package com.dratavik.parkingwelogic.bean.response;

public class CarManageAddCarRespBean extends BaseRespBean{

	private String carID;

	public CarManageAddCarRespBean() {
		super();
	}
}
