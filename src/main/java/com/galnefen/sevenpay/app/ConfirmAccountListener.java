/*
 * Closes the dialog before calling PayActivity.startCashier(), so the dialog is not left on screen
 * over the next page.
 */
package com.galnefen.sevenpay.app;

import android.app.Dialog;
import android.view.View;

/**
 * 「确定」 of the switch-account dialog: back to the cashier's login.
 */
class ConfirmAccountListener implements View.OnClickListener {

	final PayActivity activity;
	final Dialog dialog;

	ConfirmAccountListener(PayActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startCashier();
	}
}
