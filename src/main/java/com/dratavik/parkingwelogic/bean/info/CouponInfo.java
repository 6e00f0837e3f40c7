/*
 * Serializable coupon record with the issuing business name, an int coupon-type code and an int
 * price.
 */
package com.dratavik.parkingwelogic.bean.info;

import java.io.Serializable;

/**
 * CouponInfo:优惠券
 */
public class CouponInfo implements Serializable{

	private static final long serialVersionUID = 1726032799371935833L;
	
	/**
	 * 优惠券所属商家名称
	 */
	private String businessName;
	
	/**
	 * 优惠券类型
	 */
	private int couponType;
	
	/**
	 * 价格
	 */
	private int price;

	public String getBusinessName() {
		return businessName;
	}

	/**
	 * The int fields default to 0 when never set, so an unset type or price cannot be told apart
	 * from a real zero.
	 */
	public int getCouponType() {
		return couponType;
	}

	public int getPrice() {
		return price;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
