/*
 * Holds one bookable date string and the list of time-slot strings open on that date; the list is
 * null until setTimeList is called.
 */
package com.dratavik.parkingwelogic.bean.info;

import java.util.List;

/**
 * DaysInfo:描述可预约的日期信息，日期以及当天可以被预约的时间区间 
 */
public class DaysInfo {

	/**
	 * 可预约的日期
	 */
	private String days;
	
	/**
	 * 预约日期中可被预约的时间区间
	 */
	private List<String> timeList;

	public String getDays() {
		return days;
	}

	public List<String> getTimeList() {
		return timeList;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public void setTimeList(List<String> timeList) {
		this.timeList = timeList;
	}
}
