/*
 * Watches the verification-code field of UserCodeActivity. It enables user_login only when
 * activity.codeisok accepts the trimmed text, and shows clear_all_text only while the trimmed text
 * is non-empty.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CodeTextWatcher implements TextWatcher {

	final UserCodeActivity activity;

	CodeTextWatcher(UserCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (activity.codeisok(s.toString().trim())) {
			activity.user_login.setEnabled(true);
		} else {
			activity.user_login.setEnabled(false);
		}
		// Whitespace-only input counts as empty, so the clear control hides.
		if (s.toString().trim().length() > 0) {
			activity.clear_all_text.setVisibility(View.VISIBLE);
		} else {
			activity.clear_all_text.setVisibility(View.GONE);
		}
	}

}
