/*
 * Holds a city's numeric id and name; equality and hashing rest on the id alone, so lists and hash
 * sets treat same-id cities as one.
 */
package com.dratavik.parkingwelogic.bean.data;

/**
 * 城市（出租车位的所在城市）；同一cityId即同一城市
 */
public class City {

	private int cityId; // 城市id
	private String cityName; // 城市名称

	public City() {
		super();
	}

	public City(int cityId, String cityName) {
		this.cityId = cityId;
		this.cityName = cityName;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * The name is ignored, so City(3, "A") equals City(3, "B"); null or any non-City gives false.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof City && ((City) o).cityId == cityId;
	}

	/**
	 * Returns the id itself, which keeps equal cities in the same hash bucket.
	 */
	@Override
	public int hashCode() {
		return cityId;
	}
}
