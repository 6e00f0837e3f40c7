/*
 * Carries a list of CarLog records with an int infoTotal that reads 0 when unset. The total is set
 * apart from the list, so it need not equal the list's size.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.data.CarLog;

import java.util.List;

/**
 * 注释： 停车记录查看列表查询应答
 * 
 * 
 */
public class ParkingRecordQueryListRespBean extends BaseRespBean {

	private List<CarLog> carLogList;
	private int infoTotal;

	public List<CarLog> getCarLogList() {
		return carLogList;
	}

	public int getInfoTotal() {
		return infoTotal;
	}

	public void setCarLogList(List<CarLog> carLogList) {
		this.carLogList = carLogList;
	}

	public void setInfoTotal(int infoTotal) {
		this.infoTotal = infoTotal;
	}

}
