/*
 * Button callback for a CarCloudLock dialog; a button press runs no code here.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import com.taltetec.parkingfs.util.UtilDialog;

class DialogClickCallback implements UtilDialog.ButtonCallback {
	final CarCloudLock cloudLock;

	DialogClickCallback(CarCloudLock activity) {
		cloudLock = activity;
	}

	@Override
	public void onButtonClick(int which) {
	}
}
