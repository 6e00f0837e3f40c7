/*
 * Parses the response to an invalid-coupon request into PrizeActivity's listsInvalidScoreinfo and
 * then signals the activity's handler to redraw. A status of "0" is success; any other status
 * sends what 4, which shows the empty layout. On success the list is cleared first when
 * isInvalidPullFromStart is set, each returned coupon is copied into a new CouponBean, and what 3
 * binds the list to the adapter. The loadMore flag is fixed at construction and matters only when
 * the page comes back empty.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.bean.response.CouponMycouponsRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class InvalidCouponsCallback extends ActivityHandler {
	final PrizeActivity activity;
	private final boolean loadMore;

	InvalidCouponsCallback(PrizeActivity activity, Activity mActivity,
			boolean loadMore) {
		super(mActivity);
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void checkActivityAlive() {
		super.checkActivityAlive();

	}

	@Override
	public void onMessage(String errMsg) {
		super.onMessage(errMsg);

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj is cast without a check, so the request must deliver a CouponMycouponsRespBean.
		CouponMycouponsRespBean couponMycouponsRespBean = (CouponMycouponsRespBean) msg.obj;
		if ("0".equals(couponMycouponsRespBean.getStatus())) {

			if (activity.isInvalidPullFromStart) {
				// Clearing before the append turns a pull from the start into a full replace; on a
				// load-more the new page goes after the existing entries.
				activity.listsInvalidScoreinfo.clear();

			}
			// A non-empty page is appended, the same as in the valid list.
			if (couponMycouponsRespBean.getCoupons().size() > 0) {
				for (int i = 0; i < couponMycouponsRespBean.getCoupons()
						.size(); i++) {
					CouponBean personCouponsBean = new CouponBean();
					CouponBean couponsList = couponMycouponsRespBean
							.getCoupons().get(i);

					personCouponsBean.setTitle(couponsList.getTitle());
					personCouponsBean.setComments(couponsList.getComments());
					personCouponsBean.setCreditscore(couponsList
							.getCreditscore());
					personCouponsBean.setStartDate(couponsList.getStartDate());
					personCouponsBean.setEndDate(couponsList.getEndDate());
					personCouponsBean.setPic(couponsList.getPic());
					// The server's id is stored as promotionid, which the load-more listener later
					// reads from the last entry as its paging cursor.
					personCouponsBean.setPromotionid(couponsList.getId());
					personCouponsBean.setTicketnoName(couponsList
							.getTicketnoName());
					personCouponsBean.setTicketno(couponsList.getTicketno());
					personCouponsBean.setTakeStatus(couponsList.getTakeStatus());
					// Both coupon_status and couponStatus are copied here, whereas the valid-list
					// callback copies only couponStatus.
					personCouponsBean.setCoupon_status(couponsList
							.getCoupon_status());
					personCouponsBean.setCouponStatus(couponsList
							.getCouponStatus());

					personCouponsBean.setPrice(couponsList.getPrice());
					LogUtils.i("无效列表数据：类型：" + couponsList.getTicketnoName()
							+ "，序号：" + couponsList.getTicketno() + "，领取状态："
							+ couponsList.getTakeStatus() + "，使用状态："
							+ couponsList.getCouponStatus() + "，ID："
							+ couponsList.getId() + "价格："
							+ couponsList.getPrice());
					activity.listsInvalidScoreinfo.add(personCouponsBean);

				}

				activity.myHandler.sendEmptyMessage(3);

			} else {

				// An empty page while entries are already shown means the end was reached. On a
				// load-more this shows a no-more toast and sends what 3 to end the refresh;
				// otherwise nothing changes.
				if (null != activity.listsInvalidScoreinfo
						&& activity.listsInvalidScoreinfo.size() > 0) {
					if (loadMore) {
						ToastUtils.showToast(activity.getResources().getString(
								R.string.no_more), activity);
						activity.myHandler.sendEmptyMessage(3);
					}

				} else {

					// When nothing is loaded at all, the empty layout replaces the list and the
					// pull is ended here directly, because no handler message is sent on this
					// path.
					activity.person_no_exchange_layout2.setVisibility(View.VISIBLE);
					activity.exchange_view2_lv.setVisibility(View.GONE);
					activity.exchange_view2_lv.onRefreshComplete();

				}
			}

		} else {
			activity.myHandler.sendEmptyMessage(4);

		}
	}
}
