/*
 * Click handler for the prize dialog's button that only dismisses the dialog given to the
 * constructor.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the car-wash-ticket prize dialog and nothing else.
 */
class TicketDialogDismissListener implements android.view.View.OnClickListener {

	final LotteryActivity activity;
	private final Dialog dialog;

	TicketDialogDismissListener(LotteryActivity lotteryactivity,
			Dialog needmoredialog) {
		super();
		activity = lotteryactivity;
		dialog = needmoredialog;
	}

	@Override
	public void onClick(View v) {
		// Only the stored dialog is touched; the activity keeps running unchanged.
		dialog.dismiss();
	}
}
