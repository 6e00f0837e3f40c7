/*
 * Keeps the list view pager in step with the index selector: each selected index becomes the
 * pager's current page.
 */
package com.taltetec.parkingfs.ui;

import com.taltetec.parkingfs.ui.tools.OnIndexSelectedListener;

class ViewPagerPageListener implements OnIndexSelectedListener {
	final MainMapListActivity activity;

	ViewPagerPageListener(MainMapListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int index) {
		this.activity.park_list_viewpager.setCurrentItem(index);

	}

}
