/*
 * Keeps the coupon pager in step with the tab indicator: selecting index n moves coupon_viewpager
 * to page n.
 */
package com.taltetec.parkingfs.ui.lottery;

import com.taltetec.parkingfs.ui.tools.OnIndexSelectedListener;

class PrizeTabSelectListener implements OnIndexSelectedListener {
	final PrizeActivity activity;

	PrizeTabSelectListener(PrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int index) {
		activity.coupon_viewpager.setCurrentItem(index);
	}
}
