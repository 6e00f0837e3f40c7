/*
 * Maps one row of the xUtils table city_history, which stores a chosen city name under an integer
 * key.
 */
package com.dratavik.parkingwelogic.bean.data;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 城市选择历史（ParkDB）
 */
@Table(name = "city_history")
public class CityHistoryBean {

	@Id
	@NotNull
	@Column(column = "id")
	private int id;

	/**
	 * 城市名称
	 */
	@Column(column = "city")
	private String city;

	public String getCity() {
		return city;
	}

	public int getId() {
		return id;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(int id) {
		this.id = id;
	}
}
