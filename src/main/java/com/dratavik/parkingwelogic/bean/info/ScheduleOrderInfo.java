/*
 * Serializable holder for one scheduled order: the park and space it belongs to, its time window
 * as text, and Bluetooth name, MAC and key strings. Every member is a plain field with a matching
 * getter and setter. Nothing validates, converts or links the values, so for example the park and
 * space IDs are not checked against each other.
 */
package com.dratavik.parkingwelogic.bean.info;

import java.io.Serializable;

public class ScheduleOrderInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps already serialized instances readable after compatible edits
	 * to the class; changing it makes old streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 3550447594095896108L;
	private String scheduleID;
	private String parkName;
	private String parkID;
	private String parkAddr;
	private String spaceName;
	/**
	 * startTime, endTime, leaveTime and allowTime are plain Strings with no format enforced here,
	 * so an ordering such as startTime before endTime is not checked, and comparing them needs
	 * parsing by the caller.
	 */
	private String startTime;
	private String endTime;
	private String spaceID;
	private String leaveTime;
	private String allowTime;

	private String blueToothName;
	private String blueToothMac;
	private String blueToothKey;

	public String getAllowTime() {
		return allowTime;
	}

	public String getBlueToothKey() {
		return blueToothKey;
	}

	public String getBlueToothMac() {
		return blueToothMac;
	}

	public String getBlueToothName() {
		return blueToothName;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getLeaveTime() {
		return leaveTime;
	}

	public String getParkAddr() {
		return parkAddr;
	}

	public String getParkID() {
		return parkID;
	}

	public String getParkName() {
		return parkName;
	}

	public String getScheduleID() {
		return scheduleID;
	}

	public String getSpaceID() {
		return spaceID;
	}

	public String getSpaceName() {
		return spaceName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setAllowTime(String allowTime) {
		this.allowTime = allowTime;
	}

	public void setBlueToothKey(String blueToothKey) {
		this.blueToothKey = blueToothKey;
	}

	public void setBlueToothMac(String blueToothMac) {
		this.blueToothMac = blueToothMac;
	}

	public void setBlueToothName(String blueToothName) {
		this.blueToothName = blueToothName;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	public void setParkAddr(String parkAddr) {
		this.parkAddr = parkAddr;
	}

	public void setParkID(String parkID) {
		this.parkID = parkID;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public void setScheduleID(String scheduleID) {
		this.scheduleID = scheduleID;
	}

	public void setSpaceID(String spaceID) {
		this.spaceID = spaceID;
	}

	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

}
