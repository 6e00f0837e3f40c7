/*
 * Cancel handler that dismisses the MessageDialog it was built with, so backing out of a result
 * message closes it without a retry.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.content.DialogInterface;

class MsgDialogDismissListener implements
	DialogInterface.OnCancelListener {
final AirportStopActivity activity;
private final MessageDialog dialog;

MsgDialogDismissListener(AirportStopActivity activity, MessageDialog dialog) {
	this.activity = activity;
	this.dialog = dialog;
}

@Override
public void onCancel(DialogInterface dialog) {
	this.dialog.dismiss();
}
}
