/*
 * Adds one CarLog record to BaseRespBean; it stays null until set, and accessors pass it through
 * unchanged.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.data.CarLog;

/**
 * 注释：停车记录单个查询应答
 *
 * 
 */
public class ParkingRecordQueryDetailRespBean extends BaseRespBean {
	
	private CarLog carLog;

	public CarLog getCarLog() {
		return carLog;
	}

	public void setCarLog(CarLog carLog) {
		this.carLog = carLog;
	}
	
}
