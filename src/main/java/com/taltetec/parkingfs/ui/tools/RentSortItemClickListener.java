package com.taltetec.parkingfs.ui.tools;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies a sort choice: marks the row in the sort adapter and shows its name in the tab bar. It
 * stores the position as sortFilter and reloads page 1 through resetFilter.
 */
class RentSortItemClickListener implements AdapterView.OnItemClickListener{

    final PersonRentFragment fragment;


    RentSortItemClickListener(PersonRentFragment personRentFragment) {
        fragment = personRentFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.sortAdapter.setSelectedPosition(position);
        fragment.sortAdapter.notifyDataSetChanged();
        fragment.filterBar.setSelectedTitle(fragment.sortNames[position]);
        fragment.sortFilter = position;
        fragment.resetFilter();
    }
}
