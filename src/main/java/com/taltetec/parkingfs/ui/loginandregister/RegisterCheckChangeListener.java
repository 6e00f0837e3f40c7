/*
 * Links a UserRegister checkbox to get_auth_code: unchecking records isCheck false and disables
 * the button, and checking records true.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.widget.CompoundButton;

class RegisterCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final UserRegister register;

	RegisterCheckChangeListener(UserRegister register) {
		this.register = register;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			register.isCheck = false;
			register.get_auth_code.setEnabled(false);
		} else {
			register.isCheck = true;
			// On checking, the button is enabled only for a trimmed phone of exactly 11
			// characters; otherwise its state is left as it was.
			if (register.register_phone.getText().toString().trim().length() == 11) {
				register.get_auth_code.setEnabled(true);
			}
		}

	}
}
