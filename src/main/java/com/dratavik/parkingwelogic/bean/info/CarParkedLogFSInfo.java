/*
 * Holds one parking log entry as shown to a user: car number, entry and exit times, in/out status,
 * log id, amount, car park id, name and address, payment completion time and payment type.
 */
package com.dratavik.parkingwelogic.bean.info;

public class CarParkedLogFSInfo {

	/**
	 * 车牌号
	 */
	private String carNo;

	/**
	 * Entry and exit times are kept as plain strings; no format is checked here.
	 */
	private String exitTime;
	
	private String inTime;
	
	/**
	 * 出入场状态
	 */
	private String ioStatus;
	
	/**
	 * 停车日志ID
	 */
	private String logId;
	
	/**
	 * 金额
	 */
	private String money;
	
	/**
	 * 停车场地址
	 */
	private String parkAddr;
	
	/**
	 * 停车场ID
	 */
	private String parkId;
	
	/**
	 * 停车场名称
	 * */
	private String parkName;
	
	/**
	 * 交易完成时间
	 */
	private String paymentCompleteTime;
	
	/**
	 * 支付方式
	 */
	private Integer paymentType;


	public String getCarNo() {
		return carNo;
	}

	public String getExitTime() {
		return exitTime;
	}

	public String getInTime() {
		return inTime;
	}

	public String getIoStatus() {
		return ioStatus;
	}

	public String getLogId() {
		return logId;
	}

	/**
	 * The amount is a string, so any arithmetic on it needs parsing first.
	 */
	public String getMoney() {
		return money;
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

	public String getPaymentCompleteTime() {
		return paymentCompleteTime;
	}

	/**
	 * paymentType is a boxed Integer, unlike the string fields around it, so it returns null when
	 * never set.
	 */
	public Integer getPaymentType() {
		return paymentType;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public void setExitTime(String exitTime) {
		this.exitTime = exitTime;
	}

	public void setInTime(String inTime) {
		this.inTime = inTime;
	}

	public void setIoStatus(String ioStatus) {
		this.ioStatus = ioStatus;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public void setMoney(String money) {
		this.money = money;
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

	public void setPaymentCompleteTime(String paymentCompleteTime) {
		this.paymentCompleteTime = paymentCompleteTime;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

}
