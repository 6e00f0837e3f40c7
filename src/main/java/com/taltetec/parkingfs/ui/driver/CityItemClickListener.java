/*
 * Returns the tapped city name to the activity that started the city picker. The list position
 * indexes the same array the picker's adapter was built from, and the picker closes with result
 * code 0.
 */
package com.taltetec.parkingfs.ui.driver;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    final OrderCitiesActivity activity;

    CityItemClickListener(OrderCitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.cities_str != null) {
            String selectCity = activity.cities_str[position];
            Intent data = new Intent();
            data.putExtra("city", selectCity);
            activity.setResult(0, data);
            activity.finish();
        }
    }

}
