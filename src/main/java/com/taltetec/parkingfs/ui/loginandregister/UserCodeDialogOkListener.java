/*
 * Button callback for the new-password dialog in UserCodeResponseHandler's CommonResponseBean
 * branch: position 0 starts UserLogin from activity9, and other positions do nothing.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.content.Intent;

import com.taltetec.parkingfs.util.UtilDialog;

class UserCodeDialogOkListener implements UtilDialog.ButtonCallback {

	final UserCodeResponseHandler handler;

	UserCodeDialogOkListener(UserCodeResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onButtonClick(int position) {
		switch (position) {
			case 0:
				handler.activity9.startActivity(new Intent(handler.activity9, UserLogin.class));
				break;
			default:
				break;
		}
	}

}
