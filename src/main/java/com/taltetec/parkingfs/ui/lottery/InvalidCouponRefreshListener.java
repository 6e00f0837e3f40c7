/*
 * On each pull-to-refresh of the invalid coupon list, stamps the current date and time as the
 * last-updated label and records the pull mode on the activity. It then requests the page after
 * the promotion id of the last listed item.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.dratavik.parkingwelogic.bean.data.CouponBean;

class InvalidCouponRefreshListener implements OnRefreshListener<ListView> {

	InvalidCouponRefreshListener(final CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		activity.isValidMode = refreshView.getCurrentMode();

		/**
		 * 滚动到底部获取数据
		 */
		if (null != activity.listsInvalidScoreinfo && activity.listsInvalidScoreinfo.size() > 0) {
			CouponBean temp = activity.listsInvalidScoreinfo.get(activity.listsInvalidScoreinfo.size() - 1);
			try {
				// A null promotion id on the last item throws inside the try and leaves inValid_id
				// unchanged; an empty list also passes the previous inValid_id to the request.
				if (!temp.getPromotionid().equals(activity.inValid_id)) {

					activity.inValid_id = temp.getPromotionid();
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		activity.getInValidCoupon(activity.inValid_id, true);
	}

	final CouponActivity activity;
}
