/*
 * Reply listing every city for lease owners as City objects, which compare by id.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.data.City;

import java.util.List;

/**
 * 业主取所有城市应答
 */
public class RentCityRespBean extends CommonResponseBean {

	/**
	 * contains or indexOf on this list matches by cityId only, whatever the name.
	 */
	private List<City> cityList; // 城市列表

	public RentCityRespBean() {
		super();
	}

	public List<City> getCityList() {
		return cityList;
	}

	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}
}
