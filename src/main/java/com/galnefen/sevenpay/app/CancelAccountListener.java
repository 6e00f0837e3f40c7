/*
 * A click listener that only dismisses the dialog it was given; it leaves the PayActivity it holds
 * untouched.
 */
package com.galnefen.sevenpay.app;

import android.app.Dialog;
import android.view.View;

/**
 * 「取消」 of the switch-account dialog.
 */
class CancelAccountListener implements View.OnClickListener {

	final PayActivity activity;
	final Dialog dialog;

	CancelAccountListener(PayActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
