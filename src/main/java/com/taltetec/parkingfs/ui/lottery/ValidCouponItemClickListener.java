/*
 * Opens PrizeDetailActivity for a tapped entry of the valid-prize list, or only shows a no-network
 * toast when offline. The entry is read from listsValidScoreinfo, and its picture, promotion id,
 * take status, coupon status, price and title go into intent extras. classid "0" marks the entry
 * as coming from the valid list.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

class ValidCouponItemClickListener implements AdapterView.OnItemClickListener {
	final PrizeActivity activity;

	ValidCouponItemClickListener(PrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!AppUpdateHelper.isNetworkAvailable(activity)) {
			ToastUtils.showToast(
					activity.getResources().getString(R.string.no_network),
					activity);
		} else {

			Intent intent = new Intent(activity, PrizeDetailActivity.class);
			intent.putExtra("classid", "0");// 有效0
			// The row position is one ahead of the list index, so position 1 reads element 0 and
			// every lookup here uses position minus one.
			intent.putExtra("httpPicString", activity.listsValidScoreinfo.get(
					position - 1).getPic());
			intent.putExtra("promotionid", activity.listsValidScoreinfo
					.get(position - 1).getPromotionid());
			intent.putExtra("takestatus", activity.listsValidScoreinfo.get(
					position - 1).getTakeStatus());
			// couponstatus is sent only from this list; the invalid-list listener leaves it out.
			intent.putExtra("couponstatus", activity.listsValidScoreinfo.get(
					position - 1).getCouponStatus());
			intent.putExtra("price", activity.listsValidScoreinfo.get(
					position - 1).getPrice());
			intent.putExtra("title", activity.listsValidScoreinfo.get(
					position - 1).getTitle());
			// The new-task flag is set before startActivity, and the activity is launched before
			// the log line runs.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			LogUtils.i("有效奖品--点击的位置：" + position + "，图片路径："
					+ activity.listsValidScoreinfo.get(position - 1).getPic()
					+ "，ID："
					+ activity.listsValidScoreinfo.get(position - 1)
							.getPromotionid() + "，领取状态："
					+ activity.listsValidScoreinfo.get(position - 1)
							.getTakeStatus() + "，使用状态："
					+ activity.listsValidScoreinfo.get(position - 1)
							.getCouponStatus());
		}

	}
}
