/*
 * Button callback for the dialog UserCodeResponseHandler shows after a new password is set:
 * position 0 starts UserLogin from the handler's activity9, and other positions are ignored.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.content.Intent;

import com.taltetec.parkingfs.util.UtilDialog;

class UserCodeDialogListener implements UtilDialog.ButtonCallback {

	final UserCodeResponseHandler handler;

	UserCodeDialogListener(UserCodeResponseHandler handler) {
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
