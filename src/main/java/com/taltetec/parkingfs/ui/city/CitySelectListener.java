/*
 * Callback that receives the City and District the user selected.
 */
package com.taltetec.parkingfs.ui.city;

import com.dratavik.parkingwelogic.bean.data.City;
import com.dratavik.parkingwelogic.bean.data.District;

public interface CitySelectListener {
	void onCitySelected(City city, District district);
}
