/*
 * Maps one row of the xUtils table offline_map_city, recording a downloaded city by id and name
 * under its own row key.
 */
package com.dratavik.parkingwelogic.bean.data;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 已下载的离线地图城市（ParkDB）
 */
@Table(name = "offline_map_city")
public class OfflineMapCityTable {

	/**
	 * Row key kept apart from cityID, so the table key and the city's id never have to match.
	 */
	@Id
	@NotNull
	@Column(column = "id")
	private int id;

	/**
	 * 城市id
	 */
	@Column(column = "cityID")
	private int cityID;

	/**
	 * 城市名称
	 */
	@Column(column = "cityName")
	private String cityName;

	/**
	 * The column and getter spell it cityID, with capital ID, while other beans use cityId.
	 */
	public int getCityID() {
		return cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public int getId() {
		return id;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setId(int id) {
		this.id = id;
	}
}
