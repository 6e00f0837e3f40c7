/*
 * Handles the server reply to a lottery draw. On success it updates the activity's remaining draw
 * count and calls startRotate with the result type, cell position and message. On failure it shows
 * the server message and posts code 3 to the lottery handler.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.DrawsRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

class DrawCallback extends ActivityHandler {
	final LotteryActivity activity;

	DrawCallback(LotteryActivity lotteryactivity, Activity activity1) {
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
		DrawsRespBean mSchoolInfo = (DrawsRespBean) msg.obj;
		LogUtils.i("------------" + mSchoolInfo.toString());
		// Prefixing an empty string turns the status into text whatever its type, so only the text
		// "0" counts as success.
		String statuses = "" + mSchoolInfo.getStatus();
		if ("0".equals(statuses)) {
			// A successful reply without today's chance changes nothing. Integer.parseInt throws
			// on any of the three numeric fields that is not a number.
			if (mSchoolInfo.getTodayChance() != null) {
				activity.lotteryNumber = Integer.parseInt(mSchoolInfo
						.getTodayChance());
				activity.startRotate(Integer.parseInt(mSchoolInfo
						.getResultType()),
						Integer.parseInt(mSchoolInfo
								.getTableCellPos()), mSchoolInfo
								.getMessage());
			}
		} else {
			ToastUtils.showToast(mSchoolInfo.getMessage(), activity
					.getApplicationContext());
			activity.myHandler.sendEmptyMessage(3);
		}
	}
}
