/*
 * Handles a pull on the valid-prize list: it writes the current date and time into the pull
 * header, stores the pull mode in CurrentMode, and asks PrizeActivity for more valid coupons.
 * Before the request, the paging cursor after_id is moved to the promotion id of the last loaded
 * entry, so the next page follows the entries already shown.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.CouponBean;

class ValidCouponLoadMoreListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final PrizeActivity activity;

	ValidCouponLoadMoreListener(PrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), 
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.CurrentMode = refreshView.getCurrentMode();
		// With no entries loaded yet, after_id keeps its previous value and is still sent.
		if (null != activity.listsValidScoreinfo
				&& activity.listsValidScoreinfo.size() > 0) {
			CouponBean personCouponsBean = activity.listsValidScoreinfo
					.get(activity.listsValidScoreinfo.size() - 1);
			// A null promotion id throws inside equals and is caught, which leaves after_id
			// unchanged.
			try {
				if (!personCouponsBean.getPromotionid().equals(activity.after_id)) {
					activity.after_id = personCouponsBean.getPromotionid();

					LogUtils.v("190--after_id：" + activity.after_id);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// The second argument is true for every pull, whatever the current mode is.
		activity.getValidCoupon(activity.after_id, true);
		LogUtils.v("获取更多有效奖品");
	}
}
