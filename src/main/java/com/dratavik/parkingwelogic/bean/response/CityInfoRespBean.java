/*
 * Reply carrying the list of CityInfo entries; the list is null if the reply has none.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.CityInfo;

import java.util.List;

/**
 * 城市列表查询应答
 */
public class CityInfoRespBean extends BaseRespBean {

	private List<CityInfo> data; // 城市列表

	public CityInfoRespBean() {
		super();
	}

	public List<CityInfo> getData() {
		return data;
	}

	public void setData(List<CityInfo> data) {
		this.data = data;
	}

}
