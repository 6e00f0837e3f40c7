/*
 * Maps one row of the xUtils table search_history: a place name, when it was searched, its
 * coordinates and its city and area.
 */
package com.dratavik.parkingwelogic.bean.data;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 地点搜索历史（ParkDB）
 */
@Table(name = "search_history")
public class SearchHistoryBean {

	@Id
	@NotNull
	@Column(column = "id")
	private int id;

	/**
	 * 搜索的地点名称
	 */
	@Column(column = "name")
	private String name;

	/**
	 * 搜索时间（毫秒）
	 */
	@Column(column = "time")
	private long time;

	/**
	 * 地点坐标
	 */
	@Column(column = "latitude")
	private double latitude;

	/**
	 * Stored as a double next to latitude, so both coordinates keep full precision in the
	 * database.
	 */
	@Column(column = "longitude")
	private double longitude;

	/**
	 * 所在城市、城区
	 */
	@Column(column = "city")
	private String city;

	/**
	 * Area is free text paired with city, not an id from District.
	 */
	@Column(column = "area")
	private String area;

	public String getArea() {
		return area;
	}

	public String getCity() {
		return city;
	}

	public int getId() {
		return id;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	/**
	 * Milliseconds in a long, so ordering history by time is a plain numeric sort.
	 */
	public long getTime() {
		return time;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
