/*
 * Turns an index selection into a page change by setting the coupon activity's view pager to that
 * index.
 */
package com.taltetec.parkingfs.ui.lottery;

import com.taltetec.parkingfs.ui.tools.OnIndexSelectedListener;

class CouponPageListener implements OnIndexSelectedListener {

	CouponPageListener(final CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int index) {
		activity.coupon_viewpager.setCurrentItem(index);
	}
	final CouponActivity activity;
}
