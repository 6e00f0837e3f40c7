/*
 * Receives the city list that RentAreaLoader loads on behalf of MainMapActivity, and
 * onCitiesLoaded does nothing with it.
 */
package com.taltetec.parkingfs.ui;

import com.dratavik.parkingwelogic.bean.data.City;
import com.taltetec.parkingfs.util.RentAreaLoader;

import java.util.List;

/**
 * 获取区域列表回调
 * 
 */
class CityListCallback implements RentAreaLoader.CityCallback {
	final MainMapActivity activity;

	CityListCallback(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override public void onCitiesLoaded(List<City> cities) {
		// 城市列表结果不做处理
	}
}
