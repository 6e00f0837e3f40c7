/*
 * Reply for claiming a prize, with CommonResponseBean's fields only.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 领取奖品应答（status 0为成功）
 */
public class PrizeTakeRespBean extends CommonResponseBean {

	public PrizeTakeRespBean() {
		super();
	}
}
