/*
 * Bundles nine strings about a park and its piles. The single constructor sets them all at once,
 * and setters can change them afterwards. The class has no no-argument constructor, so code that
 * creates instances by calling one reflectively cannot build it.
 */
package com.dratavik.parkingwelogic.bean.data;

public class TtsBean {
	private String address;
	private String searchKey;
	private String parkName;
	private String parkPrice;
	private String parkCondition;
	/**
	 * Counts are text, so arithmetic needs parsing first: a parkAll of "40" and a parkRemain of
	 * "12" give 28.
	 */
	private String parkAll;
	private String parkRemain;
	private String pilesName;
	private String pilesAll;

	/**
	 * All nine parameters are Strings in a fixed order, so a swapped pair such as parkAll and
	 * parkRemain compiles silently; null arguments are stored as given.
	 */
	public TtsBean(String address, String searchKey, String parkName, String parkPrice,
			String parkCondition, String parkAll, String parkRemain,
			String pilesName, String pilesAll) {
		this.address = address;
		this.searchKey = searchKey;
		this.parkName = parkName;
		this.parkPrice = parkPrice;
		this.parkCondition = parkCondition;
		this.parkAll = parkAll;
		this.parkRemain = parkRemain;
		this.pilesName = pilesName;
		this.pilesAll = pilesAll;
	}

	public String getAddress() {
		return address;
	}

	public String getParkAll() {
		return parkAll;
	}

	public String getParkCondition() {
		return parkCondition;
	}

	public String getParkName() {
		return parkName;
	}

	public String getParkPrice() {
		return parkPrice;
	}

	public String getParkRemain() {
		return parkRemain;
	}

	public String getPilesAll() {
		return pilesAll;
	}

	public String getPilesName() {
		return pilesName;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setParkAll(String parkAll) {
		this.parkAll = parkAll;
	}

	public void setParkCondition(String parkCondition) {
		this.parkCondition = parkCondition;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public void setParkPrice(String parkPrice) {
		this.parkPrice = parkPrice;
	}

	public void setParkRemain(String parkRemain) {
		this.parkRemain = parkRemain;
	}

	public void setPilesAll(String pilesAll) {
		this.pilesAll = pilesAll;
	}

	public void setPilesName(String pilesName) {
		this.pilesName = pilesName;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

}
