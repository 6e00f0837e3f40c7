/*
 * On a pull-to-refresh, labels the header with the current abbreviated date and time, saves the
 * pull mode on the owner and reloads coupons for owner.no2d.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final FindCarYFMsg owner;
	
	CouponRefreshListener(FindCarYFMsg msg){
		owner=msg;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(FindCarYFMsg.mActivity,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		
		refreshView.getLoadingLayoutProxy()
				.setLastUpdatedLabel(label);
		// CurrentMode is assigned first, so it already holds this refresh's mode when
		// getCouponData is called.
		owner.CurrentMode = refreshView
				.getCurrentMode();
		owner.getCouponData(FindCarYFMsg.mActivity,
				owner.no2d);
	}
}
