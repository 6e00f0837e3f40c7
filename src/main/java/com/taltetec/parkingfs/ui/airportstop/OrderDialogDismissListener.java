/*
 * Cancel handler for the prefilled order dialog that dismisses the AirportStopDialog it was built
 * with, not the interface it receives.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.content.DialogInterface;

class OrderDialogDismissListener implements
		DialogInterface.OnCancelListener {
	final AirportStopActivity activity;
	private final AirportStopDialog dialog;

	OrderDialogDismissListener(AirportStopActivity activity,
			AirportStopDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onCancel(DialogInterface dialog) {
		this.dialog.dismiss();
	}
}
