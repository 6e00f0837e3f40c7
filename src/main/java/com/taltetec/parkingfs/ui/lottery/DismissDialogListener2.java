package com.taltetec.parkingfs.ui.lottery;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the error dialog and nothing else.
 */
class DismissDialogListener2 implements android.view.View.OnClickListener {

	final LotteryActivity activity;
	private final Dialog dialog;

	DismissDialogListener2(LotteryActivity lotteryactivity,
			Dialog errordialog) {
		super();
		activity = lotteryactivity;
		dialog = errordialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
