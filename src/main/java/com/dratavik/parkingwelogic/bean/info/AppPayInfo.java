/*
 * Serializable record of one completed payment: its completion time as a string, a payment-type
 * code and an amount, each boxed so that a value never set stays null.
 */
package com.dratavik.parkingwelogic.bean.info;

import java.io.Serializable;

/**
 * AppPayInfo:订单支付完成详情
 */
public class AppPayInfo implements Serializable {

	/**
	 * Fixed stream version id; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 7157632163810649162L;
	
	/**
	 * 支付完成时间
	 */
	private String payTime;
	
	/**
	 * 支付形式
	 */
	private Integer payType;
	
	/**
	 * 金额
	 */
	private Integer price;

	public String getPayTime() {
		return payTime;
	}

	public Integer getPayType() {
		return payType;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}
}
