/*
 * Request carrying one parking record id to fetch its detail, built on BaseBean.
 */
package com.dratavik.parkingwelogic.bean.request;

/**
 * 停车记录详情请求
 */
public class ParkingRecordQueryDetailBean extends BaseBean {

	private String logId; // 停车记录id

	public ParkingRecordQueryDetailBean() {
		super();
	}

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}
}
