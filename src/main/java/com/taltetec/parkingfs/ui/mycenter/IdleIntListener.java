package com.taltetec.parkingfs.ui.mycenter;

import com.taltetec.parkingfs.util.UtilDialog;

class IdleIntListener implements UtilDialog.ButtonCallback {
	final PersonCms personCms;

	IdleIntListener(PersonCms paramPersonCms) {
		this.personCms = paramPersonCms;
	}

	@Override
	public void onButtonClick(int paramInt) {
		switch (paramInt) {
		default:
			return;
		}
	}
}
