/*
 * Request carrying the parking lot id to collect or remove from collections.
 */
package com.dratavik.parkingwelogic.bean.request;

/**
 * 收藏/取消收藏车场请求
 */
public class CollectParkingRemoveBean extends BaseBean {

	private String parkId; // 车场id

	public CollectParkingRemoveBean() {
		super();
	}

	public String getParkId() {
		return parkId;
	}

	public void setParkId(String parkId) {
		this.parkId = parkId;
	}
}
