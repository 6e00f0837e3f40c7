/*
 * Item-click handler for the invalid-coupon list of CouponActivity. Without a network it only
 * shows a toast. With a network it looks up the promotion id and ticket number for the row and
 * opens PrizeDetailActivity with them and classid "2".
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

class MyCouponInvalidItemClickListener implements OnItemClickListener {

	MyCouponInvalidItemClickListener(final CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View clickView, int pos, long id) {
		// The network is checked before any list access, so an offline tap never reads the lists.
		if (!AppUpdateHelper.isNetworkAvailable(activity)) {// 判断网络
			ToastUtils.showToast(activity.getResources().getString(R.string.no_network), activity);
		} else {

			// pos - 1 skips the header row at position 0; InValid_ids and listsInvalidScoreinfo
			// must stay aligned by index.
			String promotionid = activity.InValid_ids.get(pos - 1);

			Intent intent = new Intent(activity, PrizeDetailActivity.class);
			intent.putExtra("promotionid", promotionid);
			// The ticket is read by the same index as the id above, so the two lists must be kept
			// in step.
			intent.putExtra("ticketno", ((CouponBean) activity.listsInvalidScoreinfo.get(pos - 1)).getTicketno());
			// classid is passed as the string "2", not as an int, so the receiver must read it as
			// a string.
			intent.putExtra("classid", "2");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
	}

	/**
	 * Used for the network check, for the two lists and as the context that starts the activity.
	 */
	final CouponActivity activity;
}
