/*
 * Adds one TeslaRechargerInfo field to whatever MapListResoponseBean already carries, with a plain
 * getter and setter; the no-arg constructor only calls super.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.TeslaRechargerInfo;

/**
 * 充电桩详情应答
 */
public class TeslaDetailRespBean extends MapListResoponseBean {

	private TeslaRechargerInfo teslaInfo; // 充电桩信息

	public TeslaDetailRespBean() {
		super();
	}

	public TeslaRechargerInfo getTeslaInfo() {
		return teslaInfo;
	}

	public void setTeslaInfo(TeslaRechargerInfo teslaInfo) {
		this.teslaInfo = teslaInfo;
	}
}
