/*
 * Opens the detail screen for a tapped entry of the invalid-prize list held by PrizeActivity, or
 * only shows a no-network toast when offline. The tapped entry's fields are copied from
 * listsInvalidScoreinfo into intent extras, and classid "2" tells PrizeDetailActivity which list
 * the entry came from.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

class InvalidCouponItemClickListener implements AdapterView.OnItemClickListener {
	final PrizeActivity activity;

	InvalidCouponItemClickListener(PrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The network is checked first, so nothing is launched while offline and the toast is the
		// only effect.
		if (!AppUpdateHelper.isNetworkAvailable(activity)) {
			ToastUtils.showToast(
					activity.getResources().getString(R.string.no_network),
					activity);
		} else {

			Intent intent = new Intent(activity, PrizeDetailActivity.class);
			intent.putExtra("classid", "2");// 无效2
			// The list index is position minus one, so the row at position 1 reads element 0;
			// position must be between 1 and the list size.
			intent.putExtra("httpPicString", activity.listsInvalidScoreinfo.get(
					position - 1).getPic());
			intent.putExtra("promotionid", activity.listsInvalidScoreinfo.get(
					position - 1).getPromotionid());
			intent.putExtra("takestatus", activity.listsInvalidScoreinfo.get(
					position - 1).getTakeStatus());
			intent.putExtra("price", activity.listsInvalidScoreinfo.get(
					position - 1).getPrice());
			intent.putExtra("title", activity.listsInvalidScoreinfo.get(
					position - 1).getTitle());

			// Unlike the valid-list listener, no couponstatus extra is sent for this list.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			LogUtils.i("无效奖品--点击的位置：" + position + "，图片路径："
					+ activity.listsInvalidScoreinfo.get(position - 1).getPic()
					+ "，ID："
					+ activity.listsInvalidScoreinfo.get(position - 1)
							.getPromotionid() + "，领取状态："
					+ activity.listsInvalidScoreinfo.get(position - 1)
							.getTakeStatus());
		}
	}
}
