/*
 * On each pull-to-refresh of the valid coupon list, shows the current date and time as the
 * last-updated label and stores the pull mode in the activity's CurrentMode. It then moves
 * after_id to the promotion id of the last listed coupon and requests the page after it.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.CouponBean;

class ValidCouponRefreshListener implements OnRefreshListener<ListView> {

	ValidCouponRefreshListener(final CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.CurrentMode = refreshView.getCurrentMode();
		/**
		 * 滚动到底部获取数据
		 */
		if (null != activity.listsValidScoreinfo && activity.listsValidScoreinfo.size() > 0) {
			CouponBean temp = activity.listsValidScoreinfo.get(activity.listsValidScoreinfo.size() - 1);
			try {
				// A null promotion id on the last item throws inside the try and leaves after_id
				// as it was; an empty list also keeps the old after_id for the request.
				if (!temp.getPromotionid().equals(activity.after_id)) {
					activity.after_id = temp.getPromotionid();
					LogUtils.v("190--after_id：" + activity.after_id);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 

		LogUtils.v("执行加载更多数据任务!");
		activity.getValidCoupon(activity.after_id, true);
	}

	final CouponActivity activity;
}
