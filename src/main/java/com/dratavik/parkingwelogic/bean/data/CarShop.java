/*
 * Holds a car-wash shop's id and name, filled through setters and read back through getters.
 */
package com.dratavik.parkingwelogic.bean.data;

/**
 * 洗车店
 */
public class CarShop {

	private String id; // 洗车店id
	private String name; // 洗车店名称

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
