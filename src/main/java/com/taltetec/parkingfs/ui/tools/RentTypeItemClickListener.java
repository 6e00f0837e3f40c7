package com.taltetec.parkingfs.ui.tools;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies a type choice: marks the row and shows its name in the tab bar. It stores the position
 * as typeFilter, which requestRentPage sends as 1, 2 or "1,2", then reloads from page 1.
 */
class RentTypeItemClickListener implements AdapterView.OnItemClickListener{

    final PersonRentFragment fragment;


    RentTypeItemClickListener(PersonRentFragment personRentFragment) {
        fragment = personRentFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.typeAdapter.setSelectedPosition(position);
        fragment.typeAdapter.notifyDataSetChanged();
        fragment.typeFilter = position;
        fragment.filterBar.setSelectedTitle(fragment.typeNames[position]);
        fragment.resetFilter();
    }

}
