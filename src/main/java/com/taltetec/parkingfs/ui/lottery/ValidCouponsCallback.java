/*
 * Parses a valid-coupon response into PrizeActivity's listsValidScoreinfo and updates the view
 * through the activity's handler. A status of "0" is success: the list is cleared first when
 * isPullFromStart is set, each returned coupon is copied into a new CouponBean, and what 1 rebinds
 * the adapter. Any other status sends what 2 for the empty layout, and the loading layout is
 * hidden at the end.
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

class ValidCouponsCallback extends ActivityHandler {
	final PrizeActivity activity;
	private final boolean loadMore;

	ValidCouponsCallback(PrizeActivity activity, Activity mActivity,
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
		// msg.obj must be a CouponMycouponsRespBean; any other object throws here.
		CouponMycouponsRespBean couponMycouponsRespBean = (CouponMycouponsRespBean) msg.obj;
		if ("0".equals(couponMycouponsRespBean.getStatus())) {

			if (activity.isPullFromStart) {
				// Clearing makes a pull from the start replace the list, while a load-more keeps
				// the old entries and appends to them.
				activity.listsValidScoreinfo.clear();

			}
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
					// The response's id becomes promotionid, which the load-more listener reads
					// back as after_id.
					personCouponsBean.setPromotionid(couponsList.getId());
					personCouponsBean.setTicketnoName(couponsList
							.getTicketnoName());
					personCouponsBean.setTicketno(couponsList.getTicketno());
					personCouponsBean.setTakeStatus(couponsList.getTakeStatus());
					personCouponsBean.setCouponStatus(couponsList
							.getCouponStatus());
					personCouponsBean.setPrice(couponsList.getPrice());

					LogUtils.i("有效列表数据：类型：" + couponsList.getTicketnoName()
							+ "，序号：" + couponsList.getTicketno() + "，领取状态："
							+ couponsList.getTakeStatus() + "，使用状态："
							+ couponsList.getCouponStatus() + "，ID："
							+ couponsList.getId() + "价格："
							+ couponsList.getPrice());
					activity.listsValidScoreinfo.add(personCouponsBean);

				}

				activity.myHandler.sendEmptyMessage(1);
			} else {

				LogUtils.v("listsValidScoreinfo.size()："
						+ activity.listsValidScoreinfo.size());
				LogUtils.v("null == listsValidScoreinfo："
						+ String.valueOf(activity.listsValidScoreinfo));
				// For an empty page with entries already loaded, a load-more rebinds through what
				// 1 to end the refresh and shows a no-more toast; any other request leaves the
				// view as it is.
				if (null != activity.listsValidScoreinfo
						&& activity.listsValidScoreinfo.size() > 0) {
					if (loadMore) {
						activity.myHandler.sendEmptyMessage(1);
						ToastUtils.showToast(activity.getResources().getString(
								R.string.no_more), activity);
					}

				} else {
					// When nothing is loaded at all, the empty layout replaces the list directly,
					// with no handler message.
					activity.person_no_exchange_layout1.setVisibility(View.VISIBLE);
					activity.exchange_view1_lv.setVisibility(View.GONE);

				}
			}

		} else {

			activity.myHandler.sendEmptyMessage(2);

		}

		// Reached on the success, empty-page and failure paths alike.
		activity.app_loading_layout.setVisibility(View.GONE);

	}
}
