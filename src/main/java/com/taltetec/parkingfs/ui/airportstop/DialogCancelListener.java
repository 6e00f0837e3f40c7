/*
 * On cancel, dismisses the AirportStopDialog given at construction rather than the DialogInterface
 * passed to the callback.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	
	final OrdersActivity activity;
	private final AirportStopDialog dialog;

	DialogCancelListener(OrdersActivity activity,AirportStopDialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	@Override
	public void onCancel(DialogInterface dialogInterface) {
		dialog.dismiss();
	}

}
