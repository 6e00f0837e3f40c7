/*
 * Holds one order as display-ready strings plus an int status, which OrdersAdapter reads to fill a
 * list row.
 */
package com.taltetec.parkingfs.ui.airportstop;

public class OrderBean {
	private String name;
	private String fee;
	private String parkTime;
	private String orderNo;
	private String pickupTime;
	/**
	 * OrdersAdapter treats 1 as in progress and 2 as completed.
	 */
	private int status;
	
	public String getOrderNo() {
		return orderNo;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	public int getStatus() {
		return status;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getFee() {
		return fee;
	}
	public void setParkTime(String parkTime) {
		this.parkTime = parkTime;
	}
	public String getParkTime() {
		return parkTime;
	}
	public void setPickupTime(String pickupTime) {
		this.pickupTime = pickupTime;
	}
	public String getPickupTime() {
		return pickupTime;
	}
}
