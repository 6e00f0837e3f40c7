/*
 * Switches the filter tab in PersonRentFragment and always moves the pager to the chosen tab.
 */
package com.taltetec.parkingfs.ui.tools;

import android.view.View;

class TabSwitchHandler implements OnIndexSelectedListener {

	final PersonRentFragment areaPicker;

	TabSwitchHandler(PersonRentFragment areaPicker) {
		this.areaPicker = areaPicker;
	}

	@Override
	public void onSelected(int state) {

		// Tapping the current tab again closes the panel via resetFilter if the pager is visible,
		// or reopens it if invisible. Any other tab always opens the panel.
		if (areaPicker.currentPageIndex == state) {
			if (areaPicker.pager.getVisibility() == View.VISIBLE) {
				areaPicker.resetFilter();
			} else if (areaPicker.pager.getVisibility() == View.INVISIBLE) {
				areaPicker.showFilterPanel();
			}
		} else {
			areaPicker.showFilterPanel();
		}

		areaPicker.pager.setCurrentItem(state);

	}
}
