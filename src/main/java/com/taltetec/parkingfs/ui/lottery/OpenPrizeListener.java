/*
 * Used as a dialog button listener for LotteryActivity. Besides opening the prize list, it
 * finishes the lottery activity, so going back from the prize list does not return to it.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/** 关闭对话框并打开奖品页面 **/
class OpenPrizeListener implements android.view.View.OnClickListener {

	final LotteryActivity activity;
	private final Dialog dialog;

	OpenPrizeListener(LotteryActivity lotteryactivity,
			Dialog resultdialog) {
		super();
		activity = lotteryactivity;
		dialog = resultdialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity,
				PrizeActivity.class));
		activity.finish();
	}
}
