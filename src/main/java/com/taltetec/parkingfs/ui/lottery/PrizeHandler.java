/*
 * Applies PrizeActivity's view updates for the two coupon tabs, chosen by msg.what. Case 1 shows
 * and rebinds the valid list and ends its refresh; case 2 hides the loading layout and shows the
 * valid empty layout. Case 3 does the same rebind for the invalid list, and case 4 shows the
 * invalid empty layout. Any other value is ignored.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PrizeHandler extends Handler {
	final PrizeActivity activity;

	PrizeHandler(PrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.person_no_exchange_layout1.setVisibility(View.GONE);
			activity.exchange_view1_lv.setVisibility(View.VISIBLE);

			activity.exchangeAdapter.setCoupons(activity.listsValidScoreinfo);
			activity.exchangeAdapter.notifyDataSetChanged();
			activity.exchange_view1_lv.onRefreshComplete();

			break;
		case 2:
			activity.app_loading_layout.setVisibility(View.GONE);
			activity.person_no_exchange_layout1.setVisibility(View.VISIBLE);
			activity.exchange_view1_lv.setVisibility(View.GONE);
			break;
		case 3:

			activity.person_no_exchange_layout2.setVisibility(View.GONE);
			activity.exchange_view2_lv.setVisibility(View.VISIBLE);

			// The whole list is handed to the adapter each time, so the view reflects
			// listsInvalidScoreinfo after every clear and append.
			activity.adapter.setCoupons(activity.listsInvalidScoreinfo);
			activity.adapter.notifyDataSetChanged();
			activity.exchange_view2_lv.onRefreshComplete();

			break;
		case 4:
			activity.person_no_exchange_layout2.setVisibility(View.VISIBLE);
			activity.exchange_view2_lv.setVisibility(View.GONE);
			break;
		}
	}
}
