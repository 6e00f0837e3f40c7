/*
 * Holds the five order strings that CashierActivity fills and serializes with fastjson into the
 * DXCFG_SEVENPAY_ORDER_JSON preference. The getter and setter pairs supply the JSON property
 * names, and every field starts as null.
 */
package com.galnefen.sevenpay.bean;

/**
 * 订单信息JSON载体类
 */
public class PayOrder {
	/** 订单内容 */
	private String orderInfo = null;
	/** 订单号 */
	private String orderId = null;
	/** 商户号 */
	private String merchant = null;
	/** 商品名称 */
	private String prodName = null;
	/** 交易金额 */
	private String orderAmount = null;

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getMerchant() {
		return merchant;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

}
