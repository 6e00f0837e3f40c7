/*
 * Holds one parking reservation voucher: plate region and plate number, voucher number, start and
 * end of the validity period, a used flag, and the car park name.
 */
package com.dratavik.parkingwelogic.bean.info;

/**
 * ReserveCouponInfo：车位预约代金券
 */
public class ReserveCouponInfo {
	/**
	 * 车牌号地区名称
	 */
	private String carArea;
	
	/**
	 * 车牌号
	 */
	private String carNo;
	
	/**
	 * 代金券编号
	 */
	private String couponNo;
	
	/**
	 * 使用有效期（开始）
	 */
	private String enterDate;
	
	/**
	 * 是否已使用
	 */
	private int isUse;
	
	/**
	 * 使用有效期（结束）
	 */
	private String outDate;
	
	/**
	 * 停车场名称
	 */
	private String parkName;

	public String getCarArea() {
		return carArea;
	}

	public String getCarNo() {
		return carNo;
	}

	public String getCouponNo() {
		return couponNo;
	}

	/**
	 * enterDate and outDate bound the validity period as strings, and no ordering between them is
	 * checked here.
	 */
	public String getEnterDate() {
		return enterDate;
	}

	/**
	 * isUse is an int that reads 0 until set, so an unset voucher looks the same as one whose flag
	 * was set to 0.
	 */
	public int getIsUse() {
		return isUse;
	}

	public String getOutDate() {
		return outDate;
	}

	public String getParkName() {
		return parkName;
	}

	public void setCarArea(String carArea) {
		this.carArea = carArea;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public void setEnterDate(String enterDate) {
		this.enterDate = enterDate;
	}

	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}

	public void setOutDate(String outDate) {
		this.outDate = outDate;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}
}
