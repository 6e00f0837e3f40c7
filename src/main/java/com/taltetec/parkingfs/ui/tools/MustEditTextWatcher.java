/*
 * Ties one required field of RentPublishUIActivity to the publish button: an edit may revalidate
 * that field, and the button is always re-evaluated.
 */
package com.taltetec.parkingfs.ui.tools;

import android.text.Editable;
import android.text.TextWatcher;

import com.taltetec.parkingfs.ui.view.RentPublishEditText;

/**
 * Watches required field number index of the publish form: a field marked wrong is checked again
 * as it is corrected, and the publish button follows the whole form.
 */
class MustEditTextWatcher implements TextWatcher {
	final RentPublishUIActivity activity;
	private final int index;

	MustEditTextWatcher(RentPublishUIActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		RentPublishEditText edit = activity.allMustEdit.get(index);
		// Only a field already showing an error is checked while typing. An untouched or valid
		// field is not validated on each keystroke, but the button is still refreshed.
		if (edit.isError()) {
			edit.revalidate();
		}
		activity.buttonCanEnabled();
	}
}
