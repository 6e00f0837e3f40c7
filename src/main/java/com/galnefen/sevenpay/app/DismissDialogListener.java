/*
 * A dialog button handler that closes the dialog for any button and ignores which one was pressed.
 */
package com.galnefen.sevenpay.app;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final Recharge2Qifenpay owner;
	
	DismissDialogListener(Recharge2Qifenpay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
