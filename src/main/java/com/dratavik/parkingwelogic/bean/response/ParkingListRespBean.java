/*
 * Holds a list of ParkingListInfo entries with a message and a status string. The outer class and
 * the nested static class are both Serializable with fixed serialVersionUID values. Serialized
 * forms stay readable only while those numbers and the field layout stay compatible.
 * Numeric-looking fields such as lat, lng, price, distance and left are kept as strings, so
 * parsing is left to the reader.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.bean.data.Entrance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 注释：服务器逻辑应答
 */
public class ParkingListRespBean extends LogicBean implements Serializable {
	/**
	 * Changing this number makes earlier serialized instances fail to load with
	 * InvalidClassException; the same holds for the nested class's own value.
	 */
	private static final long serialVersionUID = -4130236036441669269L;

	/**
	 * Static, so entries can be created and serialized without an enclosing ParkingListRespBean
	 * instance.
	 */
	public static class ParkingListInfo implements Serializable {
		private static final long serialVersionUID = -2959237297247054200L;
		private String apart;
		private String apartUnit;
		private String left;
		private String locat;
		private String locatUnit;
		/**
		 * Coordinates are strings; converting them to numbers, and handling blanks or nulls, is up
		 * to the reader.
		 */
		private String lat;
		private String lng;
		private String addr;
		private String name;
		private String parkId;
		private String price;
		private String priceUnit;
		private String pricedesc;
		private String total;
		private String distance;
		private String rate;
		private String locationId;
		/** The car park's entrances, handed on to its detail; null when the reply lists none. */
		private ArrayList<Entrance> allentrance;

		/**
		 * Returns the stored ArrayList itself. Serializing an entry with a non-null list needs
		 * every Entrance element to be Serializable, or writing fails with
		 * NotSerializableException.
		 */
		public ArrayList<Entrance> getAllentrance() {
			return allentrance;
		}

		public String getAddr() {
			return addr;
		}

		public String getApart() {
			return apart;
		}

		public String getApartUnit() {
			return apartUnit;
		}

		public String getDistance() {
			return distance;
		}

		public String getLat() {
			return lat;
		}

		public String getLeft() {
			return left;
		}

		public String getLng() {
			return lng;
		}

		public String getLocat() {
			return locat;
		}

		public String getLocatUnit() {
			return locatUnit;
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

		public String getPrice() {
			return price;
		}

		public String getPriceUnit() {
			return priceUnit;
		}

		public String getPricedesc() {
			return pricedesc;
		}

		public String getRate() {
			return rate;
		}

		public String getTotal() {
			return total;
		}

		public void setAddr(String addr) {
			this.addr = addr;
		}

		public void setApart(String apart) {
			this.apart = apart;
		}

		public void setApartUnit(String apartUnit) {
			this.apartUnit = apartUnit;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public void setLeft(String left) {
			this.left = left;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public void setLocat(String locat) {
			this.locat = locat;
		}

		public void setLocatUnit(String locatUnit) {
			this.locatUnit = locatUnit;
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

		public void setPrice(String price) {
			this.price = price;
		}

		public void setPriceUnit(String priceUnit) {
			this.priceUnit = priceUnit;
		}

		public void setPricedesc(String pricedesc) {
			this.pricedesc = pricedesc;
		}

		public void setRate(String rate) {
			this.rate = rate;
		}

		public void setTotal(String total) {
			this.total = total;
		}

	}

	/**
	 * status is a String here, so checks on it are string comparisons; parkinglist stays null
	 * until set.
	 */
	private String message;
	private String status;
	private List<ParkingListInfo> parkinglist;

	public String getMessage() {
		return message;
	}

	public List<ParkingListInfo> getParkinglist() {
		return parkinglist;
	}

	public String getStatus() {
		return status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setParkinglist(List<ParkingListInfo> parkinglist) {
		this.parkinglist = parkinglist;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
