/*
 * Item-click handler for the valid-coupon list of CouponActivity. It shares its flow with the
 * invalid-list handler but reads exchange_ids and listsValidScoreinfo. Offline it shows a toast;
 * online it opens PrizeDetailActivity with the row's promotion id, ticket number and classid "2".
 */
package com.taltetec.parkingfs.ui.lottery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

class MyCouponValidItemClickListener implements OnItemClickListener {

	MyCouponValidItemClickListener(final CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View clickView, int pos, long id) {
		// The network check comes first, so a tap made offline never indexes into the lists.
		if (!AppUpdateHelper.isNetworkAvailable(activity)) {// 判断网络
			ToastUtils.showToast(activity.getResources().getString(R.string.no_network), activity);
		} else {
			
			// pos - 1 skips the header row that the list puts at position 0; exchange_ids must
			// stay aligned with listsValidScoreinfo index for index.
			String promotionid = activity.exchange_ids.get(pos - 1);

			Intent intent = new Intent(activity, PrizeDetailActivity.class);
			intent.putExtra("promotionid", promotionid);
			// The ticket number comes from the same index, so both lists must grow together.
			intent.putExtra("ticketno", ((CouponBean) activity.listsValidScoreinfo.get(pos - 1)).getTicketno());
			intent.putExtra("classid", "2");
			// NEW_TASK lets the detail screen start from this context regardless of task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
	}

	/**
	 * Supplies the context for the network check, the toast and startActivity, and owns the two
	 * lists read above.
	 */
	final CouponActivity activity;
}
