/*
 * Forwards every edit of the other-error field to the activity, which recounts the field's length;
 * this class does not read the text itself.
 */
package com.taltetec.parkingfs.errorcorrection;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "(n/255)" counter of the other-error text up to date.
 */
class OtherErrorTextWatcher implements TextWatcher {

	final ErrorCorrection activity;

	OtherErrorTextWatcher(ErrorCorrection activity) {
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
		// This runs after the edit has been applied, so the length the activity reads already
		// includes it.
		activity.setOthererrorLength();
	}
}
