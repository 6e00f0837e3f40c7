/*
 * Button callback for a UtilDialog on the login screen: position 0 opens UserRegister with extra
 * classid 4, and any other position does nothing.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.content.Intent;

import com.taltetec.parkingfs.util.UtilDialog;

class RegisterDialogListener implements UtilDialog.ButtonCallback {

	final UserLogin login;

	RegisterDialogListener(UserLogin login) {
		this.login = login;
	}
	
	@Override
	public void onButtonClick(int position) {
		switch (position) {
			case 0:
				Intent intent = new Intent(login, UserRegister.class);
				intent.putExtra("classid", 4);
				login.startActivity(intent);
				break;
			default:
				break;
		}
	}
}
