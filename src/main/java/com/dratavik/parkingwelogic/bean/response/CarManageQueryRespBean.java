/*
 * Response bean for a car query, holding a list of CarInfo and a separate count.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.CarInfo;

import java.util.List;

public class CarManageQueryRespBean extends BaseRespBean{
	
	private List<CarInfo> carInfoList;	// 车辆信息容器
	/**
	 * Stored separately from carInfoList, so it need not equal the list's size. The list may also
	 * be null.
	 */
	private int infoTotal;				// 有效信息条目数
	
	public CarManageQueryRespBean() {
		super();
	}
	
	public List<CarInfo> getCarInfoList() {
		return carInfoList;
	}
	
	public int getInfoTotal() {
		return infoTotal;
	}
	
	public void setCarInfoList(List<CarInfo> carInfoList) {
		this.carInfoList = carInfoList;
	}

	public void setInfoTotal(int infoTotal) {
		this.infoTotal = infoTotal;
	}

	
}
