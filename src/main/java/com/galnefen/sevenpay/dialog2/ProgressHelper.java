/*
 * Shows and hides one ProgressDialog for an Activity. show and dismiss only build task objects and
 * hand them to runOnUiThread, and those tasks create, reuse and clear the package-visible dialog
 * field on the UI thread, in the order the calls were made.
 */
package com.galnefen.sevenpay.dialog2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class ProgressHelper {
	Activity activity;
	ProgressDialog dialog;

	public ProgressHelper(Activity activity) {
		this.activity = activity;
	}

	public final void show(CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		ShowDialogTask showDialogTask = new ShowDialogTask(this, cancelable, cancelListener, message);
		activity.runOnUiThread(showDialogTask);
	}

	/**
	 * Reads the shared field directly, so it is false before the first show task has run, after a
	 * dismiss task has run, or after a show that threw.
	 */
	public final boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	public final void dismiss() {
		DismissDialogTask dismissDialogTask = new DismissDialogTask(this);
		activity.runOnUiThread(dismissDialogTask);
	}
}
