/*
 * Merges a page of invalid coupons from the server into the coupon activity's list and id list,
 * then signals the activity's handler with a code. A pull from the start clears both lists first,
 * so the page replaces them; otherwise it is appended. An empty page shows the no-record layout
 * when the list is empty, or, when showNoMore is set, a no-more toast.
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

class InvalidCouponHandler extends ActivityHandler {

	InvalidCouponHandler(CouponActivity activity, Activity Activity, boolean showNoMore) {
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

		if ("0".equals(mDetail.getStatus())) {// 返回正常状态
			// Both lists are cleared together so listsInvalidScoreinfo and InValid_ids stay the
			// same length and in the same order.
			if (activity.isInvalidPullFromStart) {// true：向下拉获取最新数据
				activity.listsInvalidScoreinfo.clear();
				activity.InValid_ids.clear();
			}

			if (mDetail.getCoupons().size() > 0) {// 如果获取到了更多数据
				for (int i = 0; i < mDetail.getCoupons().size(); i++) {
					// Each coupon is copied into a new bean, with the server id stored as the
					// promotion id; later paging reads that field from the last item.
					CouponBean pt = new CouponBean();
					CouponBean ct = mDetail.getCoupons().get(i);
					pt.setPromotionid(ct.getId());
					pt.setTitle(ct.getTitle());
					pt.setComments(ct.getComments());
					pt.setCreditscore(ct.getCreditscore());
					pt.setStartDate(ct.getStartDate());
					pt.setEndDate(ct.getEndDate());
					pt.setPic(ct.getPic());
					pt.setTicketno(ct.getTicketno());
					pt.setCoupon_status(ct.getCoupon_status());
					pt.setCouponStatus(ct.getCouponStatus());
					LogUtils.v("getCouponStatus： " + ct.getCouponStatus());

					activity.listsInvalidScoreinfo.add(pt);
					activity.InValid_ids.add(mDetail.getCoupons().get(i).getId());// 优惠券的id集合
				}

				activity.myHandler.sendEmptyMessage(3);

			} else {// 更多数据没获取到
				if (null == activity.listsInvalidScoreinfo||
						activity.listsInvalidScoreinfo.size() <= 0) {// 显示暂无记录
					activity.person_no_exchange_layout2.setVisibility(View.VISIBLE);
					activity.exchange_view2_lv.setVisibility(View.GONE);
					// onRefreshComplete ends the pull-to-refresh animation here, because no
					// handler code is posted on this path.
					activity.exchange_view2_lv.onRefreshComplete();
				} else {// 有数据则提示没有更多数据
					if (showNoMore) {
						ToastUtils.showToast(activity.getResources().getString(R.string.no_more), activity);
						activity.myHandler.sendEmptyMessage(3);
					}
				}
			}
		} else {// 其他状态提示操作失败，并隐藏正在加载...
			activity.myHandler.sendEmptyMessage(4);
		}
	}

	final CouponActivity activity;
	private final boolean showNoMore;
}
