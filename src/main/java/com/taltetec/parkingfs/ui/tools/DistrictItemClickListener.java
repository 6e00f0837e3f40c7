/*
 * Handles a tap on a district row. It stores the district id, highlights the row, sets the filter
 * bar title and then calls resetFilter on PersonRentFragment.
 */
package com.taltetec.parkingfs.ui.tools;

import android.view.View;
import android.widget.AdapterView;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
	
	final PersonRentFragment areaPicker;

	DistrictItemClickListener(PersonRentFragment areaPicker) {
		this.areaPicker = areaPicker;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {			
		areaPicker.districtId = areaPicker.districts.get(position).getDistrictId();
		areaPicker.districtAdapter.setSelectedPosition(position);
		areaPicker.districtAdapter.notifyDataSetChanged();

		// Row 0 is the id-0 entry that DistrictLoadCallback puts first. For that row the title
		// falls back to the city at extraCount, the position saved by CityItemClickListener.
		if (position == 0 ){
			areaPicker.filterBar.setSelectedTitle(areaPicker.cities.get(areaPicker.extraCount).getCityName());
		}else{

			areaPicker.filterBar.setSelectedTitle(areaPicker.districts.get(position).getDistrictName());
		}
		areaPicker.resetFilter();
	}
}
