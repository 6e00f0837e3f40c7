/*
 * A dialog button callback that ignores every button index; the PersonCms it holds is never
 * touched.
 */
package com.taltetec.parkingfs.ui.mycenter;

import com.taltetec.parkingfs.util.UtilDialog;

class EmptyIntListener implements UtilDialog.ButtonCallback {
	final PersonCms personCms;

	EmptyIntListener(PersonCms personCms) {
		this.personCms = personCms;
	}

	@Override
	public void onButtonClick(int index) {
	}
}
