/*
 * Reply listing every district of one city as District objects, which compare by id.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.data.District;

import java.util.List;

/**
 * 业主取城市所有城区应答
 */
public class RentDistrictRespBean extends CommonResponseBean {

	/**
	 * Null when the reply has no list; lookups in it match by districtId only.
	 */
	private List<District> districtList; // 城区列表

	public RentDistrictRespBean() {
		super();
	}

	public List<District> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<District> districtList) {
		this.districtList = districtList;
	}
}
