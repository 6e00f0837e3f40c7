/*
 * Serializable holder for one order record: order id, entry and charge times, coupon, money,
 * charge duration, maxSec, park name, address and id, and car number. All are Strings moved
 * through plain getters and setters, so no amount, time or duration is parsed, checked or related
 * to another here.
 */
package com.dratavik.parkingwelogic.bean.info;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, serialization computes one from the class structure, so
 * adding, removing or retyping a field makes previously serialized copies fail to load.
 */
public class orderFsInfo implements Serializable {

	private String orderId;

	private String inTime;

	private String chargeTime;

	private String coupon;

	private String money;

	private String chargeDuration;

	private String maxSec;

	private String parkName;

	private String parkAddr;

	private String carNo;

	private String parkId;

	public String getCarNo() {
		return carNo;
	}

	public String getChargeDuration() {
		return chargeDuration;
	}

	public String getChargeTime() {
		return chargeTime;
	}

	public String getCoupon() {
		return coupon;
	}

	public String getInTime() {
		return inTime;
	}

	public String getMaxSec() {
		return maxSec;
	}

	public String getMoney() {
		return money;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getParkAddr() {
		return parkAddr;
	}

	public String getParkId() {
		return parkId;
	}

	public String getParkName() {
		return parkName;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public void setChargeDuration(String chargeDuration) {
		this.chargeDuration = chargeDuration;
	}

	public void setChargeTime(String chargeTime) {
		this.chargeTime = chargeTime;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setInTime(String inTime) {
		this.inTime = inTime;
	}

	public void setMaxSec(String maxSec) {
		this.maxSec = maxSec;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setParkAddr(String parkAddr) {
		this.parkAddr = parkAddr;
	}

	public void setParkId(String parkId) {
		this.parkId = parkId;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

}
