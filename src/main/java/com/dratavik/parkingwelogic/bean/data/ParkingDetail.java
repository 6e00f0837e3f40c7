/*
 * Describes one parking place with its address, coordinates, price, counts and a list of
 * entrances, all held in plain fields behind getters and setters. It implements Serializable so a
 * whole instance, entrance list included, can go through Java serialization; that only succeeds if
 * Entrance is serializable too.
 */
package com.dratavik.parkingwelogic.bean.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ParkingDetail implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized form compatible across builds; changing it
	 * makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -7620435178023928252L;
	private String addr;
	/**
	 * Declared as ArrayList rather than List, so the field's own type is serializable.
	 */
	private ArrayList<Entrance> allentrance;
	private String apart;
	private String apartUnit;
	private String compr_pictrue;
	private String detail_remark;
	private String distance;
	private String isIndoor;
	/**
	 * Coordinates are doubles that default to 0.0 when never set, which looks the same as a real
	 * zero coordinate; most other numbers in this class are kept as strings instead.
	 */
	private double lat;
	private double lng;
	private String locationId;
	private String name;
	private String parkId;
	private String photo;
	private String price;
	private String price_unit;
	/**
	 * Counts are text, so occupancy needs parsing first: a remain of "12" and a total of "40" give
	 * 28 places taken.
	 */
	private String remain;
	private String total;

	/**
	 * Static accessor that returns the class's fixed serialization version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAddr() {
		return addr;
	}

	/**
	 * Both branches return the field as it stands, so the result is the stored list itself or
	 * null; changes a caller makes to the returned list change this object.
	 */
	public ArrayList<Entrance> getAllentrance() {
		if (allentrance != null) {
			return allentrance;
		}
		return null;
	}

	public String getApart() {
		return apart;
	}

	public String getApartUnit() {
		return apartUnit;
	}

	public String getCompr_pictrue() {
		return compr_pictrue;
	}

	public String getDetail_remark() {
		return detail_remark;
	}

	public String getDistance() {
		return distance;
	}

	public String getIsIndoor() {
		return isIndoor;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getLocationId() {
		return locationId;
	}

	public String getName() {
		return name;
	}

	public String getParkId() {
		return parkId;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPrice() {
		return price;
	}

	public String getPrice_unit() {
		return price_unit;
	}

	public String getRemain() {
		return remain;
	}

	public String getTotal() {
		return total;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAllentrance(ArrayList<Entrance> allentrance) {
		this.allentrance = allentrance;
	}

	public void setApart(String apart) {
		this.apart = apart;
	}

	public void setApartUnit(String apartUnit) {
		this.apartUnit = apartUnit;
	}

	public void setCompr_pictrue(String compr_pictrue) {
		this.compr_pictrue = compr_pictrue;
	}

	public void setDetail_remark(String detail_remark) {
		this.detail_remark = detail_remark;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setIsIndoor(String isIndoor) {
		this.isIndoor = isIndoor;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParkId(String parkId) {
		this.parkId = parkId;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPrice_unit(String price_unit) {
		this.price_unit = price_unit;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
