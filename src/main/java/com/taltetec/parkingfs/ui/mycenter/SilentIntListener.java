package com.taltetec.parkingfs.ui.mycenter;

import com.taltetec.parkingfs.util.UtilDialog;

class SilentIntListener implements UtilDialog.ButtonCallback {
	final PersonCms personCms;

	SilentIntListener(PersonCms paramPersonCms) {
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
