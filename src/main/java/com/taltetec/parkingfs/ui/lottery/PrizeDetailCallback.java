/*
 * Drives the prize detail request: onStart hides the content and shows the loading view, and
 * onSuccess or onError restore them. A status-0 response stores the HTML text and large picture on
 * the activity, hides the take-status row when the take status is 1, and posts code 1; the picture
 * falls back to httpPicString when it is null or empty. Any other status posts code 2.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CouponMydetailsRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class PrizeDetailCallback extends LogicCallback<CouponMydetailsRespBean> {

	PrizeDetailCallback(final PrizeDetailActivity detailActivity, Activity activity) {
		super(activity);
		this.activity = detailActivity;
	}

	public void handleDetailResponse(CouponMydetailsRespBean wash) {
		((PrizeDetailActivity) activity).contentLayout.setVisibility(View.VISIBLE);
		activity.showLoadingView(false);
		// Prefixing an empty string turns the status into its string form before it is compared
		// with "0".
		if ("0".equals("" + wash.getStatus())) {
			activity.commentsHtml = wash.getCommentsHtml();
			activity.picLarge = wash.getPicLarge();
			if ("".equals(activity.picLarge) || null == activity.picLarge) {
				activity.picLarge = activity.httpPicString;
				LogUtils.v("picLarge：" + activity.picLarge);
			}
			if ("1".equals(wash.getTakeStatus())) {
				activity.prize_detail_rl_take_status.setVisibility(View.GONE);// 只有未领取才显示领取
			}
			// Code 1 makes the activity's handler render commentsHtml, so the fields must be set
			// before this message is posted.
			activity.myHandler.sendEmptyMessage(1);
			LogUtils.i("我的奖品领取状态：" + wash.getTakeStatus() + "，领取奖品ID：" + wash.getId());
		} else {
			activity.myHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(int errorCode, String msg) {
		super.onError(errorCode, msg);
		((PrizeDetailActivity) activity).contentLayout.setVisibility(View.VISIBLE);
		activity.showLoadingView(false);
		LogUtils.v("我的奖品详情接口error：" + msg);
	}

	@Override
	public void onStart() {
		super.onStart();
		((PrizeDetailActivity) activity).contentLayout.setVisibility(View.GONE);
		activity.showLoadingView(true);
	}

	@Override
	public void onSuccess(CouponMydetailsRespBean logicBean) {
		CouponMydetailsRespBean wash = (CouponMydetailsRespBean) logicBean;
		handleDetailResponse(wash);
	}

	final PrizeDetailActivity activity;
}
