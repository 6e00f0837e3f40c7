/*
 * Updates the coupon screen of a FindCarYFMsg on the UI thread. Message 1 shows the list from the
 * static coupon data, refreshes the shared adapter and ends the pull-to-refresh. Message 2 swaps
 * the list for the no-data view. Other codes are ignored.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CouponHandler extends Handler {
	final FindCarYFMsg owner;
	
	CouponHandler(FindCarYFMsg msg){
		super();
		owner=msg;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Both cases do nothing until app_loading_layout is set, so a message that arrives
			// before the views exist is dropped.
			if (owner.app_loading_layout != null) {
				owner.app_loading_layout.setVisibility(View.GONE);
				owner.findcar_no_data_layout.setVisibility(View.GONE);
				owner.findcar_coupon_lv
						.setVisibility(View.VISIBLE);
				FindCarYFMsg.findCarCouponAdapter
						.setCoupons(FindCarYFMsg.listsCoupon);
				FindCarYFMsg.findCarCouponAdapter
						.notifyDataSetChanged();
				owner.findcar_coupon_lv.onRefreshComplete();
			}
			break;
		case 2:
			if (owner.app_loading_layout != null) {
				owner.app_loading_layout.setVisibility(View.GONE);
				owner.findcar_coupon_lv.setVisibility(View.GONE);
				owner.findcar_no_data_layout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
