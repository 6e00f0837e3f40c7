/*
 * Holds reservation timing limits as three ints: maxday, minMinute and minuteInterval. It also
 * holds a list of WeekInfo entries and a list of DaysInfo entries. Accessors pass values through
 * without range checks.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.DaysInfo;
import com.dratavik.parkingwelogic.bean.info.WeekInfo;

import java.util.List;

/**
 * 注释：预留时间点查询应答
 * 
 * 
 */
public class ReserveTimeRespBean extends CommonResponseBean {

	/**
	 * Primitive ints, so each reads 0 when never set; a minuteInterval of 0 is stored as is.
	 */
	private int maxday;
	private int minMinute;
	private int minuteInterval;

	// ////周预留相关
	private List<WeekInfo> weekInfoList;

	//////// 日预留相关//////////
	private List<DaysInfo> daysInfoList;

	/**
	 * Returns the list as stored, null until set; the week list behaves the same way.
	 */
	public List<DaysInfo> getDaysInfoList() {
		return daysInfoList;
	}

	public int getMaxday() {
		return maxday;
	}

	public int getMinMinute() {
		return minMinute;
	}

	public int getMinuteInterval() {
		return minuteInterval;
	}

	public List<WeekInfo> getWeekInfoList() {
		return weekInfoList;
	}

	public void setDaysInfoList(List<DaysInfo> daysInfoList) {
		this.daysInfoList = daysInfoList;
	}

	public void setMaxday(int maxday) {
		this.maxday = maxday;
	}

	public void setMinMinute(int minMinute) {
		this.minMinute = minMinute;
	}

	public void setMinuteInterval(int minuteInterval) {
		this.minuteInterval = minuteInterval;
	}

	public void setWeekInfoList(List<WeekInfo> weekInfoList) {
		this.weekInfoList = weekInfoList;
	}

	

}
