/*
 * Pairs an ibid string with an int rssi through plain accessors; rssi reads 0 and ibid null until
 * set.
 */
package com.dratavik.parkingwelogic.bean.data;

public class IBDistanceBean {
	private String ibid;
	private int rssi;
	
	
	public String getIbid() {
		return ibid;
	}
	public int getRssi() {
		return rssi;
	}
	public void setIbid(String ibid) {
		this.ibid = ibid;
	}
	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

}
