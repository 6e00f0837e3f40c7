/*
 * Merges a page of valid coupons from the server into the coupon activity's list and id list. It
 * tells the activity's handler to refresh with code 1, or posts code 2 on a non-zero status. A
 * pull from the start clears both lists first; otherwise the page is appended. An empty page shows
 * the no-record layout if the list is empty, or, with showNoMore set, refreshes and shows a
 * no-more toast.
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

class ValidCouponHandler extends ActivityHandler {

	ValidCouponHandler(CouponActivity activity, Activity Activity, boolean showNoMore) {
		super(Activity);
		this.activity = activity;
		this.showNoMore = showNoMore;
	}

	@Override
	public void checkActivityAlive() {
		super.checkActivityAlive();
	}

	@Override
	public void onMessage(String message) {
		super.onMessage(message);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		CouponMycouponsRespBean mDetail = (CouponMycouponsRespBean) msg.obj;

		LogUtils.v("--status--" + mDetail.getStatus());
		if ("0".equals(mDetail.getStatus())) {// 返回正常状态
			// Clearing both lists together keeps listsValidScoreinfo and exchange_ids aligned
			// index by index.
			if (activity.isPullFromStart) {// true：向下拉获取最新数据
				activity.listsValidScoreinfo.clear();
				activity.exchange_ids.clear();
			}

			LogUtils.v("response.getCoupons().size()：" + mDetail.getCoupons().size());

			if (mDetail.getCoupons().size() > 0) {// 如果获取到了更多数据
				for (int i = 0; i < mDetail.getCoupons().size(); i++) {
					CouponBean pt = new CouponBean();
					CouponBean ct = mDetail.getCoupons().get(i);
					// The server id becomes the promotion id of the copy; the refresh listener
					// pages from the promotion id of the last item.
					pt.setPromotionid(ct.getId());
					pt.setTitle(ct.getTitle());
					pt.setComments(ct.getComments());
					pt.setCreditscore(ct.getCreditscore());
					pt.setStartDate(ct.getStartDate());
					pt.setEndDate(ct.getEndDate());
					pt.setPic(ct.getPic());
					pt.setTicketno(ct.getTicketno());
					activity.listsValidScoreinfo.add(pt);
					
					activity.exchange_ids.add(ct.getId());// 优惠券的id集合
				}

				activity.myHandler.sendEmptyMessage(1);
			} else {// 更多数据没获取到
				LogUtils.v("listsValidScoreinfo.size()：" + activity.listsValidScoreinfo.size());
				LogUtils.v("null == listsValidScoreinfo：" + String.valueOf(activity.listsValidScoreinfo));
				if ((activity.listsValidScoreinfo == null || 0 == activity.listsValidScoreinfo.size())) {// 显示暂无记录
					activity.person_no_exchange_layout1.setVisibility(View.VISIBLE);
					activity.exchange_view1_lv.setVisibility(View.GONE);
				} else {// 有数据则提示没有更多数据
					if (showNoMore) {// 如果提示没有更多数据
						activity.myHandler.sendEmptyMessage(1);
						ToastUtils.showToast(activity.getResources().getString(R.string.no_more), activity);
					}
				}
			}
		} else {// 其他状态提示操作失败，并隐藏正在加载...
			activity.myHandler.sendEmptyMessage(2);
		}
		// The loading layout is hidden after every response, whatever the status or page size.
		activity.app_loading_layout.setVisibility(View.GONE);
	}

	final CouponActivity activity;
	private final boolean showNoMore;
}
