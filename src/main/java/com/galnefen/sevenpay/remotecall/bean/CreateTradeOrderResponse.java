/*
 * A plain data holder adding order id, merchant, product name and amount to Response; accessors
 * only store and return values, with no checks. orderAmount is a BigDecimal, so decimal amounts
 * stay exact, and any field never set stays null.
 */
package com.galnefen.sevenpay.remotecall.bean;

import java.math.BigDecimal;
import com.galnefen.sevenpay.remotecall.bean.base.Response;

public class CreateTradeOrderResponse extends Response {

	private String orderId;

	private String merchant;

	private String prodName;

	private BigDecimal orderAmount;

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

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}
}
