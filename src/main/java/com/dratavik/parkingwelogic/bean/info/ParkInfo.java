/*
 * Holds only the name of a parking lot where a voucher is or is not accepted.
 */
package com.dratavik.parkingwelogic.bean.info;

/**
 * 代金劵可用/拒用的车场
 */
public class ParkInfo {

	private String parkName; // 车场名称

	public String getParkName() {
		return parkName;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}
}
