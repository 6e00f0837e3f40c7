package com.taltetec.parkingfs.ui.parkingrecords;

import com.taltetec.parkingfs.ui.tools.OnIndexSelectedListener;

/**
 * Tab selection listener for the parking records screen.
 * <p>
 * Sets the query flag for the selected tab, switches the pager page and
 * triggers a fresh list load.
 */
class CouponTabListener implements OnIndexSelectedListener{

	final ParkingRecordsQueryList list;

	CouponTabListener(ParkingRecordsQueryList list){
		this.list = list;
	}
	@Override
	public void onSelected(int index) {
		// Index 0 maps to query flag 2, every other index to flag 3; the list is then reloaded
		// from scratch.
		if (index == 0) {
			list.flag = 2;
		} else {
			list.flag = 3;
		}
		list.coupon_viewpager.setCurrentItem(index);
		list.querylist(true);

	}
}
