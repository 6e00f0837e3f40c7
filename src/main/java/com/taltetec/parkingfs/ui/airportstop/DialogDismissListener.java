/*
 * Cancel handler that dismisses the AirportStopDialog it was built with, not the DialogInterface
 * passed in.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.content.DialogInterface;

class DialogDismissListener implements
	DialogInterface.OnCancelListener {
final AirportStopActivity activity;
private final AirportStopDialog dialog;

DialogDismissListener(AirportStopActivity activity, AirportStopDialog dialog) {
	this.activity = activity;
	this.dialog = dialog;
}

public void onCancel(DialogInterface dialog) {
	this.dialog.dismiss();
}
}
