/*
 * Tears down in order: the countdown timer, so it cannot fire after the page ends, then the
 * success dialog, then the password dialog with its input wiped, then the activity.
 */
package com.galnefen.sevenpay.app;

import android.view.View;

/**
 * 「确定」 of the success dialog: closes the dialogs and the pay page.
 */
class OkButtonListener implements View.OnClickListener {

	final PayActivity activity;

	OkButtonListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.countDownTimer != null) {
			activity.countDownTimer.cancel();
		}
		activity.successDialog.cancel();
		if (activity.passwordDialog != null) {
			// The text is cleared before the dialog is cancelled.
			activity.passwordInput.clearText();
			activity.passwordDialog.cancel();
		}
		activity.finish();
	}
}
