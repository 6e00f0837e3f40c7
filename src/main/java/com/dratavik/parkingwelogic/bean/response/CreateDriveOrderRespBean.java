/*
 * Reply for creating a driver order, with status and message from CommonResponseBean.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 创建代驾订单应答（消息状态修改也用它）：status 0 成功，1 参数错误，2 服务器错误
 */
public class CreateDriveOrderRespBean extends CommonResponseBean {

	public CreateDriveOrderRespBean() {
		super();
	}
}
