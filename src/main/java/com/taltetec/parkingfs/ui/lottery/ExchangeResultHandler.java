/*
 * Receives the coupon exchange response on an ActivityHandler and closes the progress dialog. It
 * then either stores the new exchange flag and posts code 3 to the detail activity's handler, or
 * toasts the server message.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.CouponExchangeRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

class ExchangeResultHandler extends ActivityHandler {

	ExchangeResultHandler(CreditsDetailActivity activity, Activity Activity, ProgressDialog dialog) {
		super(Activity);
		this.activity = activity;
		this.dialog = dialog;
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
		// The dialog is dismissed before the status check, so it closes on both success and
		// failure.
		dialog.dismiss();
		CouponExchangeRespBean mDetail = (CouponExchangeRespBean) msg.obj;
		if ("0".equals(mDetail.getStatus())) {
			// canExchange is logged before it is overwritten, so the log shows the previous value;
			// code 3 then reads the updated flag.
			LogUtils.v("详情是否可兑换：" + activity.canExchange);

			activity.canExchange = mDetail.getCanExchange();
			activity.myHandler.sendEmptyMessage(3);
		} else {
			ToastUtils.showToast(mDetail.getMessage(), activity.getApplicationContext());
		}
	}

	final CreditsDetailActivity activity;
	private final ProgressDialog dialog;
}
