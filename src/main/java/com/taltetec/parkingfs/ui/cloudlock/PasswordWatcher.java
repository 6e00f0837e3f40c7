/*
 * Text watcher for the password field on VerifyUserActivity that ties the button's enabled state
 * to whether the field holds any text.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the verify button only while a password is entered.
 */
class PasswordWatcher implements TextWatcher {

	final VerifyUserActivity activity;

	PasswordWatcher(VerifyUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Spaces count as input because the text is not trimmed, so a single space enables the
		// button.
		activity.button.setEnabled(s.length() > 0);
	}
}
