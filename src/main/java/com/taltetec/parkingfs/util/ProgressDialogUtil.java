/*
 * Shows a progress dialog with a message and closes it later, keeping the dialog in a static field
 * between the two calls.
 */
package com.taltetec.parkingfs.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.taltetec.parkingfs.R;

public class ProgressDialogUtil {

	/**
	 * Holds only the latest dialog; each showProgress() replaces it, so dismissProgress() closes
	 * the most recent one.
	 */
	static Dialog progressDialog;

	static TextView messageView;

	public static void showProgress(String text, Context context) {
		progressDialog = new Dialog(context, R.style.progress_dialog);
		// The layout must contain a TextView with id textView1 for the message.
		progressDialog.setContentView(R.layout.progress_dialog);
		messageView = (TextView) progressDialog.findViewById(R.id.textView1);
		messageView.setText(text);
		progressDialog.show();
	}

	public static void dismissProgress() {
		progressDialog.dismiss();
	}

}
