/*
 * Switches CouponActivity's two coupon pages between their lists and their empty-state layouts,
 * depending on the message code posted to this handler.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CouponHandler extends Handler {
	final CouponActivity activity;

	CouponHandler(CouponActivity couponactivity) {
		super();
		activity = couponactivity;
	}

	@Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 1 hands the valid-coupon list to the first adapter again, refreshes it and ends the
		// pull-to-refresh indicator. Code 3 does the same for the invalid list on the second page.
		case 1:
			activity.person_no_exchange_layout1.setVisibility(View.GONE);
			activity.exchange_view1_lv.setVisibility(View.VISIBLE);
			activity.exchangeAdapter.setCoupons(activity.listsValidScoreinfo);
			activity.exchangeAdapter.notifyDataSetChanged();
			activity.exchange_view1_lv.onRefreshComplete();
			break;
		case 3:
			activity.person_no_exchange_layout2.setVisibility(View.GONE);
			activity.exchange_view2_lv.setVisibility(View.VISIBLE);
			activity.adapter.setCoupons(activity.listsInvalidScoreinfo);
			activity.adapter.notifyDataSetChanged();
			activity.exchange_view2_lv.onRefreshComplete();
			break;
		case 2:
			// Of the two empty-state codes, only 2 hides the loading layout; code 4 leaves it as
			// it is.
			activity.app_loading_layout.setVisibility(View.GONE);
			activity.person_no_exchange_layout1.setVisibility(View.VISIBLE);
			activity.exchange_view1_lv.setVisibility(View.GONE);
			break;
		case 4:
			activity.person_no_exchange_layout2.setVisibility(View.VISIBLE);
			activity.exchange_view2_lv.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
