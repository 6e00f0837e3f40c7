/*
 * Handles the total-points reply for LotteryActivity. On status "0" it stores the total in the
 * static totalPoint, saves it as currentCredit in the INIT preferences and posts code 1 to the
 * lottery handler. On any other status it toasts the server message.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.DrawCreditRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.util.ToastUtils;

/** 获取总积分逻辑类 **/
class TotalCreditCallback extends ActivityHandler {
	final LotteryActivity activity;

	TotalCreditCallback(LotteryActivity lotteryactivity,
			Activity activity1) {
		super(activity1);
		activity = lotteryactivity;
	}

	@Override
	public void checkActivityAlive() {
		super.checkActivityAlive();
	}

	@Override
	public void onMessage(String s) {
		super.onMessage(s);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		DrawCreditRespBean create = (DrawCreditRespBean) msg.obj;
		String statuses = "" + create.getStatus();
		if ("0".equals(statuses)) {
			// totalPoint is static, so every LotteryActivity instance sees this value. A total
			// that is not a number makes parseInt throw before anything is saved.
			LotteryActivity.totalPoint = Integer.parseInt(create
					.getTotal());
			LogUtils.v("lottery最新积分：" + LotteryActivity.totalPoint);
			// commit writes synchronously, so the saved value is in place before the handler gets
			// code 1.
			PrefsUtils.getEditor(PrefsFile.INIT)
					.putInt("currentCredit",
							LotteryActivity.totalPoint).commit();
			activity.myHandler.sendEmptyMessage(1);
		} else {
			ToastUtils.showToast(create.getMessage(), activity
					.getApplicationContext());
		}
	}
}
