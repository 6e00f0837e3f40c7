/*
 * Reply carrying one ChargeInfo record beside the common status and message.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.ChargeInfo;

/**
 * 充电信息查询应答
 */
public class ChargeInfoRespBean extends BaseRespBean {

	private ChargeInfo data; // 充电信息

	public ChargeInfoRespBean() {
		super();
	}

	public ChargeInfo getData() {
		return data;
	}

	public void setData(ChargeInfo data) {
		this.data = data;
	}

}
