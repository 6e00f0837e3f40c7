/*
 * Watches a login field and enables user_login only when sign_name is non-empty and the watched
 * text, trimmed, is non-empty. It also shows wipe_password_date while that trimmed text is
 * non-empty.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class UserLoginTextWatcher implements TextWatcher {

	final UserLogin login;

	UserLoginTextWatcher(UserLogin login) {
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

		// sign_name is measured untrimmed, so a name of only spaces still counts as filled.
		if (login.sign_name.length() > 0 && s.toString().trim().length() > 0) {
			login.user_login.setEnabled(true);
		} else {
			login.user_login.setEnabled(false);
		}
		if (s.toString().trim().length() > 0) {
			login.wipe_password_date.setVisibility(View.VISIBLE);
		} else {
			login.wipe_password_date.setVisibility(View.GONE);
		}
	}
}
