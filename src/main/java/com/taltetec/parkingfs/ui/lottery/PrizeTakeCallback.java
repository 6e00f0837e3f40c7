/*
 * Handles the result of taking a prize: on status 0 it posts code 3, so the detail is fetched
 * again, and toasts success. A request error toasts failure and logs the message.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Activity;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.PrizeTakeRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.ToastUtils;

class PrizeTakeCallback extends LogicCallback<PrizeTakeRespBean> {

	PrizeTakeCallback(final PrizeDetailActivity detailActivity, Activity activity) {
		super(activity);
		this.activity = detailActivity;
	}

	public void handleTakeResponse(PrizeTakeRespBean wash) {
		// A nonzero status ends here with no toast or refresh; only onError shows the failure
		// message.
		if (wash.getStatus() == 0) {
			activity.myHandler.sendEmptyMessage(3);// 重新获取我的优惠券详情
			ToastUtils.showToast("领取成功", activity);
		}
	}

	@Override
	public void onError(int errorCode, String msg) {
		super.onError(errorCode, msg);
		ToastUtils.showToast("领取失败", activity);
		LogUtils.i("领取奖品error：" + msg);
	}

	@Override
	public void onSuccess(PrizeTakeRespBean logicBean) {
		PrizeTakeRespBean wash = (PrizeTakeRespBean) logicBean;
		handleTakeResponse(wash);
	}

	final PrizeDetailActivity activity;
}
