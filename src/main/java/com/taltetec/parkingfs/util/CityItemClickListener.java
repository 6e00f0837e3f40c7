/*
 * Handles a tap in the dialog's city list. It stores the tapped city's id, highlights that row,
 * and reloads that city's districts without restoring a saved district. It also records the
 * position that dismiss() later reports.
 */
package com.taltetec.parkingfs.util;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityDistrictDialog dialog;

    CityItemClickListener(CityDistrictDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        dialog.cityId = dialog.cities.get(position).getCityId();
        dialog.cityAdapter.setSelectedPosition(position);
        dialog.cityAdapter.notifyDataSetChanged();
        dialog.reloadDistricts(dialog.cityId);
        dialog.cityIndex = position;
    }
}
