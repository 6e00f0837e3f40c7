/*
 * The same per-field loop for VehicleInfoActivity: every finished edit revalidates allEdit's entry
 * at index and then refreshes the button across the form.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-validates the edited field (its index in allEdit) and updates the button.
 */
class EditTextChangeWatcher implements TextWatcher {
	final VehicleInfoActivity infoActivity;
	private final int index;

	EditTextChangeWatcher(VehicleInfoActivity activity, int index) {
		infoActivity = activity;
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
		// The entry is looked up on every change, so allEdit must hold it at index for as long as
		// the watcher is attached.
		infoActivity.allEdit.get(index).revalidate();
		infoActivity.buttonCanEnabled();
	}
}
