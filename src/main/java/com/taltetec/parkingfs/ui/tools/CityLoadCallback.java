/*
 * Passes the city list that RentAreaLoader delivers straight to PersonRentFragment.onCitiesLoaded,
 * so all handling of the loaded cities happens in the fragment.
 */
package com.taltetec.parkingfs.ui.tools;

import com.dratavik.parkingwelogic.bean.data.City;
import com.taltetec.parkingfs.util.RentAreaLoader;

import java.util.List;

class CityLoadCallback implements RentAreaLoader.CityCallback {

	final PersonRentFragment areaPicker;

	CityLoadCallback(PersonRentFragment areaPicker) {
		this.areaPicker = areaPicker;
	}

	@Override
	public void onCitiesLoaded(List<City> cities) {
		areaPicker.onCitiesLoaded(cities);
	}
}
