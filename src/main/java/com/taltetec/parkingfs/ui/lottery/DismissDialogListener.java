/*
 * Click listener that only closes the dialog passed to its constructor and leaves the lottery
 * screen in place.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {

	final LotteryActivity activity;
	private final Dialog dialog;

	DismissDialogListener(LotteryActivity lotteryactivity,
			Dialog pointdetaildialog) {
		super();
		activity = lotteryactivity;
		dialog = pointdetaildialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
