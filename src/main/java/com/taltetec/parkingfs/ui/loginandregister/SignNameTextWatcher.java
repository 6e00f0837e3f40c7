/*
 * Text watcher for the user-name field on UserLogin that updates the login button and the name
 * clear control after each edit.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the name field: the delete control shows while there is a name, and login is enabled
 * only when both the name and the trimmed password are non-empty (the mirror of UserLoginTextWatcher).
 */
class SignNameTextWatcher implements TextWatcher {

	final UserLogin login;

	SignNameTextWatcher(UserLogin login) {
		this.login = login;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// nothing to do
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// nothing to do
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The name is not trimmed but the password is. A name of only spaces therefore counts,
		// while a password of only spaces does not.
		if (s.length() > 0 && login.sign_pwd.getText().toString().trim().length() > 0) {
			login.user_login.setEnabled(true);
		} else {
			login.user_login.setEnabled(false);
		}
		if (s.length() > 0) {
			login.username_delete.setVisibility(View.VISIBLE);
		} else {
			// GONE frees the control's space, unlike INVISIBLE.
			login.username_delete.setVisibility(View.GONE);
		}
	}
}
