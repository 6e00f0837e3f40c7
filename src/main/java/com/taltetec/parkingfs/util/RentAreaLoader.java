/*
 * Fetches the list of rental cities and, for one city id, its districts through LogicManager's
 * RentCity and RentDistrict requests, and passes each list to the caller's callback. One shared
 * instance from getInstance keeps the city list of the last good city reply, so getCities can
 * return it later without a request. That list stays null until such a reply arrives. City loads
 * report only a good reply, while district loads report both outcomes.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;

import com.dratavik.parkingwelogic.bean.data.City;
import com.dratavik.parkingwelogic.bean.data.District;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.bean.response.RentCityRespBean;
import com.dratavik.parkingwelogic.bean.response.RentDistrictRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the rental cities (RentCity, kept after the first answer) and a city's districts
 * (RentDistrict) and hands them to the caller's callback.
 */
public class RentAreaLoader {

	public interface CityCallback {
		void onCitiesLoaded(List<City> cities);
	}

	public interface DistrictCallback {
		void onDistrictsLoaded(List<District> districts);

		void onDistrictLoadFailed();
	}

	private static RentAreaLoader instance;
	/**
	 * Replaced on each reply with status 0 and a city list; a refused or failed request leaves the
	 * earlier list in place.
	 */
	private List<City> cities;

	public static RentAreaLoader getInstance() {
		if (instance == null) {
			instance = new RentAreaLoader();
		}
		return instance;
	}

	public List<City> getCities() {
		return cities;
	}

	public void loadCities(Context context, final CityCallback callback) {
		LogicManager.getInstance().sendWithCallback(LogicEnum.RentCity.setRequestData(new ParkingListBean()),
				new LogicCallback<RentCityRespBean>() {
					@Override
					public void onSuccess(RentCityRespBean response) {
						// Status 0 with a non-null list is the only accepted reply; any other
						// reply calls no callback, so a caller waiting for cities gets no signal
						// then.
						if (response.getStatus() == 0 && response.getCityList() != null) {
							// Copied into a new ArrayList, so the kept list and the response bean
							// do not share one list object.
							cities = new ArrayList<City>(response.getCityList());
							callback.onCitiesLoaded(cities);
						}
					}
				});
	}

	public void loadDistricts(Context context, int cityId, final DistrictCallback callback) {
		ParkingListBean bean = new ParkingListBean();
		// The request carries the city id as text, e.g. 12 becomes "12".
		bean.setCityId(String.valueOf(cityId));
		LogicManager.getInstance().sendWithCallback(LogicEnum.RentDistrict.setRequestData(bean),
				new LogicCallback<RentDistrictRespBean>() {
					@Override
					public void onSuccess(RentDistrictRespBean response) {
						if (response.getStatus() == 0 && response.getDistrictList() != null) {
							callback.onDistrictsLoaded(response.getDistrictList());
						} else {
							callback.onDistrictLoadFailed();
						}
					}

					@Override
					public void onError(int code, String message) {
						// super.onError runs first, then the caller hears the failure, so a
						// network error and a refused reply both end in onDistrictLoadFailed.
						super.onError(code, message);
						callback.onDistrictLoadFailed();
					}
				});
	}
}
