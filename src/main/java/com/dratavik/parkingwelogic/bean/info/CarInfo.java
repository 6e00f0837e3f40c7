/*
 * Serializable car record holding identifiers, descriptive strings, several int-coded flags and a
 * list of MonthCard entries, read and written only through plain getters and setters. Writing it
 * to a stream serializes the list's elements too, so each of them must be serializable for that to
 * succeed.
 */
package com.dratavik.parkingwelogic.bean.info;

import com.dratavik.parkingwelogic.bean.data.MonthCard;

import java.io.Serializable;
import java.util.List;

/**
 * CarInfo：车辆实体
 */
public class CarInfo implements Serializable {
	
	/**
	 * Fixed stream version id; changing it breaks reading of cars serialized earlier.
	 */
	private static final long serialVersionUID = -1664851957118892937L;
	private String carFrameNo;
	/**
	 * carID holds a string and carId an int; they are two separate fields whose names differ only
	 * in letter case, and each has its own getter and setter pair.
	 */
	private String carID;
	private int carId;
	private String carName;
	private String carPicUrl;
	private int carType;
	private String createTime;
	private String engineNo;
	/**
	 * isAutoPay, isCloudLock, isControl and isMonthCard are ints, not booleans, and read 0 until
	 * set.
	 */
	private int isAutoPay;
	private int isCloudLock;
	private int isControl;
	private int isMonthCard;
	private String lastUpdateTime;
	private String licenceNo;
	/**
	 * Null until set, not empty, so callers must check before iterating.
	 */
	private List<MonthCard> monthCardList;
	private String remark;

	public String getCarFrameNo() {
		return carFrameNo;
	}
	public String getCarID() {
		return carID;
	}
	public int getCarId() {
		return carId;
	}
	public String getCarName() {
		return carName;
	}
	public String getCarPicUrl() {
		return carPicUrl;
	}
	public int getCarType() {
		return carType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getEngineNo() {
		return engineNo;
	}
	public int getIsAutoPay() {
		return isAutoPay;
	}
	public int getIsCloudLock() {
		return isCloudLock;
	}
	public int getIsControl() {
		return isControl;
	}
	public int getIsMonthCard() {
		return isMonthCard;
	}
	public String getLastUpdateTime() {
		return lastUpdateTime;
	}
	public String getLicenceNo() {
		return licenceNo;
	}
	/**
	 * Returns the stored list itself, so changes made through it alter this car's list.
	 */
	public List<MonthCard> getMonthCardList() {
		return monthCardList;
	}
	public String getRemark() {
		return remark;
	}
	public void setCarFrameNo(String carFrameNo) {
		this.carFrameNo = carFrameNo;
	}
	public void setCarID(String carID) {
		this.carID = carID;
	}
	public void setCarId(int carId) {
		this.carId = carId;
	}
	public void setCarName(String carName) {
		this.carName = carName;
	}
	public void setCarPicUrl(String carPicUrl) {
		this.carPicUrl = carPicUrl;
	}
	public void setCarType(int carType) {
		this.carType = carType;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}
	public void setIsAutoPay(int isAutoPay) {
		this.isAutoPay = isAutoPay;
	}
	public void setIsCloudLock(int isCloudLock) {
		this.isCloudLock = isCloudLock;
	}
	public void setIsControl(int isControl) {
		this.isControl = isControl;
	}
	public void setIsMonthCard(int isMonthCard) {
		this.isMonthCard = isMonthCard;
	}
	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	public void setLicenceNo(String licenceNo) {
		this.licenceNo = licenceNo;
	}
	public void setMonthCardList(List<MonthCard> monthCardList) {
		this.monthCardList = monthCardList;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
