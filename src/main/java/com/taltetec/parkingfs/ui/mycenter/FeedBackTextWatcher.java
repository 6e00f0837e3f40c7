/*
 * Text watcher for the feedback box on FeedBack that rewrites the counter label and the submit
 * button's state after each edit.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "(n/255)" counter of the feedback box up to date and enables submit while there is text.
 */
class FeedBackTextWatcher implements TextWatcher {

	final FeedBack feedBack;

	FeedBackTextWatcher(FeedBack feedBack) {
		this.feedBack = feedBack;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: 12 characters give "(12/255)". The 255 is only part of the label and is not
		// enforced here.
		feedBack.mRemain.setText("(" + s.length() + "/255)");
		feedBack.mCommit.setEnabled(s.length() > 0);
	}
}
