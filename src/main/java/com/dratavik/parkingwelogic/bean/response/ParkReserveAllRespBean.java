/*
 * Wraps one list of DataInfo entries; the list is stored and returned by reference and stays null
 * until set.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.DataInfo;

import java.util.List;

/**
 * 社区列表页
 * 
 */
public class ParkReserveAllRespBean extends CommonResponseBean {
	private List<DataInfo> parkAllList;

	public List<DataInfo> getParkAllList() {
		return parkAllList;
	}

	public void setParkAllList(List<DataInfo> parkAllList) {
		this.parkAllList = parkAllList;
	}

}
