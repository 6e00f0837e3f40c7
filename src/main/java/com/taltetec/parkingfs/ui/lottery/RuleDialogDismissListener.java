/*
 * Click handler for the rules dialog's button that only dismisses the dialog given to the
 * constructor.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the game-rules dialog and nothing else.
 */
class RuleDialogDismissListener implements android.view.View.OnClickListener {

	final LotteryActivity activity;
	private final Dialog dialog;

	RuleDialogDismissListener(LotteryActivity lotteryactivity,
			Dialog errordialog) {
		super();
		activity = lotteryactivity;
		dialog = errordialog;
	}

	@Override
	public void onClick(View v) {
		// Only the stored dialog is touched; the activity keeps running unchanged.
		dialog.dismiss();
	}
}
