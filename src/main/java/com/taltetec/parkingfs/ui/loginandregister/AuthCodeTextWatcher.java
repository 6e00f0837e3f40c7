/*
 * Text watcher for the SMS-code field on FindcodeaAuthcodeActivity that runs on every edit.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the SMS-code field: "next" is enabled once the code has its full length, and the error
 * tip is hidden while the user types.
 */
class AuthCodeTextWatcher implements TextWatcher {

	final FindcodeaAuthcodeActivity activity;

	AuthCodeTextWatcher(FindcodeaAuthcodeActivity activity) {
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
		// Any edit hides the tip, even one that leaves the code incomplete.
		activity.error_tips.setVisibility(View.GONE);
		// The match is exact: with codelength 6, "123456 " trims to 6 and enables the button,
		// while seven characters disable it again.
		activity.find_code_next.setEnabled(s.toString().trim().length() == activity.codelength);
	}
}
