/*
 * Response bean for deleting a car. It adds nothing to BaseRespBean.
 */
package com.dratavik.parkingwelogic.bean.response;

public class CarManageDelCarRespBean extends BaseRespBean{

	public CarManageDelCarRespBean() {
		super();
	}
	
}
