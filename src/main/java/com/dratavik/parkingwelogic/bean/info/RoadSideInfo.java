/*
 * Mutable holder for a roadside parking entry with name, address, coordinates, space counts, a
 * rate and price text, each reached through a plain getter and setter that copies the value
 * straight in or out with no checks.
 */
package com.dratavik.parkingwelogic.bean.info;

public class RoadSideInfo {
	private String name;
	private String apartUnit;
	/**
	 * lng and lat are Strings, not numbers, so any numeric parsing and range checks fall to the
	 * caller.
	 */
	private String lng;
	/**
	 * left, total and rate are primitive int, so an unset one reads as 0 rather than null; a 0
	 * cannot tell a missing value from a real zero, and nothing keeps left at or below total.
	 */
	private int left;
	private String address;
	private String priceDesc;
	private String lat;
	private int total;
	private String price;
	private int rate;
	private String priceUnit;
	private String apart;

	public String getAddress() {
		return address;
	}

	public String getApart() {
		return apart;
	}

	public String getApartUnit() {
		return apartUnit;
	}

	public String getLat() {
		return lat;
	}

	public int getLeft() {
		return left;
	}

	public String getLng() {
		return lng;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceDesc() {
		return priceDesc;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public int getRate() {
		return rate;
	}

	public int getTotal() {
		return total;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setApart(String apart) {
		this.apart = apart;
	}

	public void setApartUnit(String apartUnit) {
		this.apartUnit = apartUnit;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceDesc(String priceDesc) {
		this.priceDesc = priceDesc;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
