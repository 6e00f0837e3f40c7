/*
 * Collects the corrections a user enters for a parking lot: text fields, coordinates, a space
 * count and a price image. Setters fill it, and getters read it back when the correction is sent.
 */
package com.dratavik.parkingwelogic.bean.data;

import java.io.File;

/**
 * 车场纠错页收集的修改信息
 */
public class ErrorCorrectionBean {

	private String parkName; // 车场名称
	private String addr; // 地址
	private String price; // 价格
	private int total; // 车位总数，0为未修改
	/**
	 * Coordinates are kept as strings, unlike the doubles in Entrance, so numeric use needs
	 * parsing.
	 */
	private String latitude; // 纬度
	private String longitude; // 经度
	private String other; // 其它错误
	/**
	 * The image is kept both as a File and as a path string; the two setters are independent, so
	 * setting one does not update the other.
	 */
	private File pic; // 价格图片
	private String filePath; // 图片路径

	public String getAddr() {
		return addr;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getOther() {
		return other;
	}

	public String getParkName() {
		return parkName;
	}

	public File getPic() {
		return pic;
	}

	public String getPrice() {
		return price;
	}

	public int getTotal() {
		return total;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public void setPic(File pic) {
		this.pic = pic;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
