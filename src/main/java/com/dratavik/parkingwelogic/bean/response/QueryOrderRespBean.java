/*
 * Reply holding one OrderInfo beside the common status and message.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.OrderInfo;

/**
 * 订单查询应答
 */
public class QueryOrderRespBean extends BaseRespBean {

	private OrderInfo orderInfo; // 订单信息，车辆不在场时为空

	public QueryOrderRespBean() {
		super();
	}

	/**
	 * Null while the car is not in the lot, so a null result is a normal case and not an error.
	 */
	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

}
