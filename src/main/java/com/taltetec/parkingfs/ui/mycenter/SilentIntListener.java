/*
 * A dialog button callback that does nothing for any button; the PersonCms reference is never
 * read.
 */
package com.taltetec.parkingfs.ui.mycenter;

import com.taltetec.parkingfs.util.UtilDialog;

class SilentIntListener implements UtilDialog.ButtonCallback {
	final PersonCms personCms;

	SilentIntListener(PersonCms personCms) {
		this.personCms = personCms;
	}

	@Override
	public void onButtonClick(int which) {
		// No case is listed, so every index falls to default and returns.
		switch (which) {
		default:
			return;
		}
	}
}
