/*
 * Holds one vehicle's violation lookup result: a code, the carNum, a list of IllegalInfo entries
 * and an isFailure flag.
 */
package com.dratavik.parkingwelogic.bean.data;

import com.dratavik.app.model.response.IllegalInfo;

import java.util.List;

public class ViolationresultBean {


	public ViolationresultBean() {
	}

	/**
	 * Builds a result carrying only the failure flag, leaving code, carNum and the list null.
	 */
	public ViolationresultBean(boolean isFailure) {
		this.isFailure = isFailure;
	}

	private String code;
	private String carNum;

	private List<IllegalInfo> illegalInfo;

	
	/**
	 * False when built with the no-argument constructor.
	 */
	private boolean isFailure;// 是否请求失败

	public String getCarNum() {
		return carNum;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Returns the stored list itself, or null if it was never set.
	 */
	public List<IllegalInfo> getIllegalInfo() {
		return illegalInfo;
	}

	public boolean isFailure() {
		return isFailure;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setFailure(boolean isFailure) {
		this.isFailure = isFailure;
	}

	public void setIllegalInfo(List<IllegalInfo> illegalInfo) {
		this.illegalInfo = illegalInfo;
	}

}
