/*
 * Dialog button callback that ignores every button id; the host reference it holds is never read.
 */
package com.taltetec.parkingfs.ui.findcar;

import com.taltetec.parkingfs.util.UtilDialog;

class NoopValueListener implements UtilDialog.ButtonCallback {

	final FindCarInf findCarHost;

	NoopValueListener(FindCarInf findCar) {
		this.findCarHost = findCar;
	}

	@Override
	public void onButtonClick(int id) {
		switch (id) {
		default:
			break;
		}
	}
};
