/*
 * Holds one timed step of app usage: its sequence id, elapsed time, name, network type, status,
 * and start and end times, all as strings.
 */
package com.dratavik.parkingwelogic.bean.info;

/**
 * 记录app的使用步骤和所使用的时间段信息
 */
public class PWLogInfo {

	/**
	 * 当前整个运行环节的第几步
	 */
	private String seqId;
	
	/**
	 * 这一步的用时
	 */
	private String deltaTime;
	
	/**
	 * 每步的操作描述
	 */
	private String name;
	
	/**
	 * 网络类型
	 */
	private String netType;
	
	/**
	 * 这一步是否成功
	 */
	private String status;
	
	/**
	 * 这一步开始的系统时间
	 */
	private String sTime;
	
	/**
	 * 这一步结束的系统时间
	 */
	private String eTime;

	/**
	 * deltaTime is stored as given; nothing here checks that it equals eTime minus sTime.
	 */
	public String getDeltaTime() {
		return deltaTime;
	}

	public String getName() {
		return name;
	}

	public String getNetType() {
		return netType;
	}

	public String getSeqId() {
		return seqId;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * The accessor names geteTime, getsTime, seteTime and setsTime follow the fields eTime and
	 * sTime; renaming them changes the property names that bean tools derive from them.
	 */
	public String geteTime() {
		return eTime;
	}

	public String getsTime() {
		return sTime;
	}

	public void setDeltaTime(String deltaTime) {
		this.deltaTime = deltaTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void seteTime(String eTime) {
		this.eTime = eTime;
	}

	public void setsTime(String sTime) {
		this.sTime = sTime;
	}
}
