/*
 * Moves the activity's view pager to the selected tab index so the pager follows the tab selector.
 */
package com.taltetec.parkingfs.ui.airportstop;

import com.taltetec.parkingfs.ui.tools.OnIndexSelectedListener;

class TabSelectListener implements OnIndexSelectedListener {
	
	final OrdersActivity activity;
	
	TabSelectListener(OrdersActivity activity){
		this.activity=activity;
	}

	@Override
	public void onSelected(int index) {
		activity.viewpager.setCurrentItem(index);
	}

}
