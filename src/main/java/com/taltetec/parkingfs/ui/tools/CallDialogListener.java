package com.taltetec.parkingfs.ui.tools;

import com.taltetec.parkingfs.util.UtilDialog;

/**
 * Dialog callback that places the call when button 0 is pressed.
 */
class CallDialogListener implements UtilDialog.ButtonCallback {
	final PersonRentMyDetail	owner;

	CallDialogListener ( PersonRentMyDetail paramFyreprotectActivity ) {
		this.owner = paramFyreprotectActivity;
	}

	@Override
	public void onButtonClick ( int paramInt ) {
		// Any other button index does nothing.
		switch ( paramInt ) {
		case 0:
			this.owner.call();
		}
	}
}
