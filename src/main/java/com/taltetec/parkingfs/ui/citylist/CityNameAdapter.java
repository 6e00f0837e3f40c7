/*
 * Shows each city row with its display name, reusing the sorting and section headers of
 * SectionedCityAdapter.
 */
package com.taltetec.parkingfs.ui.citylist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taltetec.parkingfs.R;

import java.util.List;

/**
 * Adapter for the citylist
 * 
 */
public class CityNameAdapter extends SectionedCityAdapter {

    public CityNameAdapter(Context activity, int layoutId, List<CityEntry> listData) {
        super(activity, layoutId, listData);
    }



    /**
     * Replaces the base binding, which writes the spelling, so rows show the name instead.
     */
    @Override
    public void bindView(View v, CityEntry entry, int index) {
        View infoLayout = v.findViewById(R.id.infoRowContainer);
        TextView cityNameText = (TextView) infoLayout.findViewById(R.id.cityName);
        cityNameText.setText(entry.getName());
    }

}
