/*
 * Dialog button callback for the rent detail screen: the button with index 0 calls owner.call(),
 * and every other index does nothing.
 */
package com.taltetec.parkingfs.ui.tools;

import com.taltetec.parkingfs.util.UtilDialog;

class CallDialogListener implements UtilDialog.ButtonCallback {
	final PersonRentMyDetail	owner;

	CallDialogListener ( PersonRentMyDetail owner ) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick ( int which ) {
		switch ( which ) {
		case 0:
			this.owner.call();
		}
	}
}
