/*
 * Mutable holder for one charging site: id, name, address, coordinates, price and apart text
 * fields, three int counts and two lists of TeslaImageInfo. Accessors copy values straight in and
 * out with no checks.
 */
package com.dratavik.parkingwelogic.bean.info;

import java.util.List;

/** 特斯拉充电桩信息  **/
public class TeslaRechargerInfo {
	private String id;

	private String name;
	private String address;
	/**
	 * lng and lat stay Strings, so parsing and range checks are left to whoever reads them.
	 */
	private String lng;
	private String lat;
	private String price;
	private String priceDesc;
	private String priceUnit;
	private String apart;
	private String apartUnit;
	/**
	 * superTotal, commonTotal and superPlugTotal are primitive int and read 0 when never set, so a
	 * zero cannot be told apart from a missing value; no relation among the three is enforced.
	 */
	private int superTotal;
	private int commonTotal;
	private int superPlugTotal;
	/**
	 * Both image lists are stored and returned as the very reference passed in, so a caller that
	 * later changes its list changes this object too. Unset lists are null, not empty, so callers
	 * must check before iterating.
	 */
	private List<TeslaImageInfo> comprImageList;
	private List<TeslaImageInfo> tImageInfoList;

	public String getAddress() {
		return address;
	}

	public String getApart() {
		return apart;
	}

	public String getApartUnit() {
		return apartUnit;
	}

	public int getCommonTotal() {
		return commonTotal;
	}

	public List<TeslaImageInfo> getComprImageList() {
		return comprImageList;
	}

	public String getId() {
		return id;
	}

	public String getLat() {
		return lat;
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

	public int getSuperPlugTotal() {
		return superPlugTotal;
	}

	public int getSuperTotal() {
		return superTotal;
	}

	public List<TeslaImageInfo> gettImageInfoList() {
		return tImageInfoList;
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

	public void setCommonTotal(int commonTotal) {
		this.commonTotal = commonTotal;
	}

	public void setComprImageList(List<TeslaImageInfo> comprImageList) {
		this.comprImageList = comprImageList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLat(String lat) {
		this.lat = lat;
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

	public void setSuperPlugTotal(int superPlugTotal) {
		this.superPlugTotal = superPlugTotal;
	}

	public void setSuperTotal(int superTotal) {
		this.superTotal = superTotal;
	}

	public void settImageInfoList(List<TeslaImageInfo> tImageInfoList) {
		this.tImageInfoList = tImageInfoList;
	}
}
