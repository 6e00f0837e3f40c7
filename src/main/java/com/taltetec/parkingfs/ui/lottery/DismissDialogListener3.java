package com.taltetec.parkingfs.ui.lottery;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the "need more points" dialog and nothing else.
 */
class DismissDialogListener3 implements android.view.View.OnClickListener {

	final LotteryActivity activity;
	private final Dialog dialog;

	DismissDialogListener3(LotteryActivity lotteryactivity,
			Dialog needmoredialog) {
		super();
		activity = lotteryactivity;
		dialog = needmoredialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
