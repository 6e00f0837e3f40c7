/*
 * Handles a tap on a city row of PersonRentFragment. It records the row position and city id,
 * highlights the row, loads that city's districts and puts the city name on the filter bar.
 */
package com.taltetec.parkingfs.ui.tools;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final PersonRentFragment areaPicker;

	CityItemClickListener(PersonRentFragment areaPicker) {
		this.areaPicker = areaPicker;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		areaPicker.extraCount  = position;
		// This is checked before cityId is overwritten below, so it tests the previous selection.
		// A negative value means no city had been picked yet.
		if (areaPicker.cityId < 0) {
			areaPicker.updateCityFilter(false);
		}
		areaPicker.cityId = areaPicker.cities.get(position).getCityId();
		areaPicker.cityAdapter.setSelectedPosition(position);
		areaPicker.cityAdapter.notifyDataSetChanged();

		areaPicker.loadDistricts(areaPicker.cityId);
		areaPicker.filterBar.setSelectedTitle(areaPicker.cities.get(position).getCityName());
	}
}
