/*
 * Serializable parking order holding the order and car park ids, park name and address, licence
 * number, and the entry, exit and creation times as strings. It also holds int amounts for the
 * fee, discount and unpaid debts, a remaining-time limit in seconds, and lists of CouponInfo
 * discounts and AppPayInfo payments. Both list element types are serializable, so an order whose
 * lists are ArrayLists can be serialized whole.
 */
package com.dratavik.parkingwelogic.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * OrderInfo:停车订单实体
 */
public class OrderInfo implements Serializable{
	
	private static final long serialVersionUID = -4169873664135363094L;
	
	/**
	 * 优惠的金额
	 */
	private int coupon;
	
	/**
	 * 优惠详情
	 */
	private List<CouponInfo> couponList;
	
	/**
	 * 订单创建时间
	 */
	private String createTime;
	
	/**
	 * 逃费金额
	 */
	private int debts;
	
	/**
	 * 入场时间
	 */
	private String inTime;
	
	/**
	 * 车牌
	 */
	private String licenceNo;
	
	/**
	 * 最大剩余时间，单位秒
	 */
	private int maxSec;
	
	/**
	 * 停车费用
	 */
	private int money;

	/**
	 * 订单号
	 */
	private String orderId;

	/**
	 * 离场时间
	 */
	private String outTime;
	
	/**
	 * 停车场位置
	 */
	private String parkAddr;

	/**
	 * 停车场id
	 */
	private String parkId;
	
	/**
	 * 停车场名称
	 * */
	private String parkName;
	
	/**
	 * 停车支付详情
	 */
	private List<AppPayInfo> payInfoList;

	/**
	 * coupon holds a discount total kept apart from couponList; nothing here keeps it equal to the
	 * sum of the list's prices.
	 */
	public int getCoupon() {
		return coupon;
	}

	public List<CouponInfo> getCouponList() {
		return couponList;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getDebts() {
		return debts;
	}

	public String getInTime() {
		return inTime;
	}

	public String getLicenceNo() {
		return licenceNo;
	}

	/**
	 * maxSec is in seconds, e.g. 900 means fifteen minutes.
	 */
	public int getMaxSec() {
		return maxSec;
	}

	/**
	 * money, debts and coupon are separate ints; no net amount is derived here, so callers combine
	 * them themselves.
	 */
	public int getMoney() {
		return money;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOutTime() {
		return outTime;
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

	/**
	 * Null until set; returns the stored list, not a copy.
	 */
	public List<AppPayInfo> getPayInfoList() {
		return payInfoList;
	}

	public void setCoupon(int coupon) {
		this.coupon = coupon;
	}

	public void setCouponList(List<CouponInfo> couponList) {
		this.couponList = couponList;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDebts(int debts) {
		this.debts = debts;
	}

	public void setInTime(String inTime) {
		this.inTime = inTime;
	}

	public void setLicenceNo(String licenceNo) {
		this.licenceNo = licenceNo;
	}

	public void setMaxSec(int maxSec) {
		this.maxSec = maxSec;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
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

	public void setPayInfoList(List<AppPayInfo> payInfoList) {
		this.payInfoList = payInfoList;
	}
}
