/*
 * Runnable that ProgressHelper.show posts to the UI thread; it creates the helper's ProgressDialog
 * if none exists, or reuses the current one, applies the cancel settings and message, and shows
 * it.
 */
package com.galnefen.sevenpay.dialog2;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class ShowDialogTask implements Runnable {

	private final boolean cancelable;

	private final DialogInterface.OnCancelListener cancelListener;

	private final CharSequence message;

	final ProgressHelper helper;

	ShowDialogTask(ProgressHelper progressHelper, boolean cancelable, DialogInterface.OnCancelListener cancelListener, CharSequence message) {
		this.helper = progressHelper;
		this.cancelable = cancelable;
		this.cancelListener = cancelListener;
		this.message = message;
	}

	@Override
	public void run() {
		if (helper.dialog == null) {
			helper.dialog = new ProgressDialog(helper.activity);
		}
		// These are set on every run because a dialog kept from an earlier show would otherwise
		// keep its old message and cancel listener.
		helper.dialog.setCancelable(cancelable);
		helper.dialog.setOnCancelListener(cancelListener);
		helper.dialog.setMessage(message);
		try {
			helper.dialog.show();
		} catch (Exception e) {
			// A failed show drops the dialog, so isShowing reports false and the next show builds
			// a new one.
			helper.dialog = null;
		}
	}
}
