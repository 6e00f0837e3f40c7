/*
 * Click listener for the filter pages. It closes the filter panel and reloads the lease list from
 * page 1.
 */
package com.taltetec.parkingfs.ui.tools;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{

    final PersonRentFragment fragment;

    ReloadClickListener(PersonRentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resetFilter();
    }
}
