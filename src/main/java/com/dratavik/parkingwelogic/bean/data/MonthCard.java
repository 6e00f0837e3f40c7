/*
 * Holds one vehicle's monthly card: lot name, expiry as text and a status code; it is Serializable
 * so it can travel with other objects.
 */
package com.dratavik.parkingwelogic.bean.data;

import java.io.Serializable;

/**
 * 车辆的月卡
 */
public class MonthCard implements Serializable {

	private static final long serialVersionUID = 1L;

	private String parkName; // 车场名称
	private String endTime; // 有效期至
	/**
	 * setStatus accepts any int; only 1, 2 and 3 have a meaning given here.
	 */
	private int status; // 1 有效 2 即将过期 3 已过期

	public String getEndTime() {
		return endTime;
	}

	public String getParkName() {
		return parkName;
	}

	public int getStatus() {
		return status;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
