/*
 * Reply listing offline-map cities by name, with status from CommonResponseBean.
 */
package com.dratavik.parkingwelogic.bean.response;

import java.util.List;

/**
 * 离线地图城市列表应答（status 1为失败）
 */
public class MapCityRespBean extends CommonResponseBean {

	/**
	 * Entries hold only a name, so matching against OfflineMapCityTable rows has to go by
	 * cityName.
	 */
	private List<MapCity> cities; // 城市列表

	public MapCityRespBean() {
		super();
	}

	/**
	 * 一个城市；静态嵌套类，JsonMapper可直接创建
	 */
	public static class MapCity {
		private String name; // 城市名称

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	public List<MapCity> getCities() {
		return cities;
	}

	public void setCities(List<MapCity> cities) {
		this.cities = cities;
	}
}
