/*
 * Handles a pull on the invalid-prize list by writing the current date and time into the pull
 * header and asking PrizeActivity for more invalid coupons. Before the request, the paging cursor
 * inValid_id is moved to the promotion id of the last loaded entry, so the next page follows the
 * entries already shown.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.CouponBean;

class InvalidCouponLoadMoreListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final PrizeActivity activity;

	InvalidCouponLoadMoreListener(PrizeActivity activity) {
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
		activity.isValidMode = refreshView.getCurrentMode();
		// With no entries loaded yet, inValid_id keeps its previous value and the request is still
		// sent.
		if (null != activity.listsInvalidScoreinfo
				&& activity.listsInvalidScoreinfo.size() > 0) {
			CouponBean personCouponsBean = activity.listsInvalidScoreinfo
					.get(activity.listsInvalidScoreinfo.size() - 1);
			// A null promotion id on the last entry throws inside equals; it is caught and
			// printed, which leaves inValid_id unchanged.
			try {
				if (!personCouponsBean.getPromotionid().equals(activity.inValid_id)) {
					activity.inValid_id = personCouponsBean.getPromotionid();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// The second argument is true for every pull, whatever the current mode is.
		activity.getInValidCoupon(activity.inValid_id, true);
		LogUtils.v("获取更多无效奖品");
	}
}
