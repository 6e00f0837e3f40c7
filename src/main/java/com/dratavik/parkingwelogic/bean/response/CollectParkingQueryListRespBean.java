/*
 * Response bean listing collected parking entries. Each entry is a CollectParkingListInfo holding
 * location, price, space and display fields, mostly as strings. Both the outer bean and the entry
 * class implement Serializable, so instances can go through Java serialization. Because the entry
 * class is an inner class, serializing an entry also serializes its enclosing bean.
 */
package com.dratavik.parkingwelogic.bean.response;

import java.io.Serializable;
import java.util.List;

public class CollectParkingQueryListRespBean extends BaseRespBean implements Serializable{
	
	private List<CollectParkingListInfo> data;

	public List<CollectParkingListInfo> getData() {
		return data;
	}

	public void setData(List<CollectParkingListInfo> data) {
		this.data = data;
	}
	
	/**
	 * A non-static inner class, so a new entry needs an enclosing CollectParkingQueryListRespBean
	 * instance, as in outer.new CollectParkingListInfo(). Each entry keeps a reference to that
	 * instance.
	 */
	public class CollectParkingListInfo implements Serializable{
		
		private String addr;
		private String distance;
		private String rate;
		/**
		 * lat and lng are kept as strings and must be parsed before any numeric use.
		 */
		private String lat;
		private String lng;
		/**
		 * left and total are strings, so comparing or summing them needs parsing first.
		 */
		private String left;
		private String total;
		private String apart;
		private String apartUnit;
		private String locat;
		private String locatUnit;
		private String name;
		private String price;
		private String priceUnit;
		/**
		 * isSchedule is text, not a boolean, which is why its getter is getIsSchedule rather than
		 * an is-prefixed accessor.
		 */
		private String isSchedule;
		/**
		 * flag and showCheck are plain booleans that default to false and are set only by callers.
		 * Nothing here links them to the other fields.
		 */
		private boolean flag;
		private boolean showCheck;
		private String locationId;
		private String parkId;
		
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
		public String getIsSchedule() {
			return isSchedule;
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
		public String getRate() {
			return rate;
		}
		public String getTotal() {
			return total;
		}
		public boolean isFlag() {
			return flag;
		}
		public boolean isShowCheck() {
			return showCheck;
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
		public void setFlag(boolean flag) {
			this.flag = flag;
		}
		public void setIsSchedule(String isSchedule) {
			this.isSchedule = isSchedule;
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
		public void setRate(String rate) {
			this.rate = rate;
		}
		public void setShowCheck(boolean showCheck) {
			this.showCheck = showCheck;
		}
		public void setTotal(String total) {
			this.total = total;
		}
	}
}
