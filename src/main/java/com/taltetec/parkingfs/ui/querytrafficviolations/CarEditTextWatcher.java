/*
 * Watches one field of CarEdit: every finished edit revalidates allEdit's entry at index, then
 * asks the activity to re-evaluate its button.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-validates the edited field (its index in allEdit) and updates the button.
 */
class CarEditTextWatcher implements TextWatcher {
	final CarEdit editActivity;
	private final int index;

	CarEditTextWatcher(CarEdit activity, int index) {
		editActivity = activity;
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
		// Revalidating first lets buttonCanEnabled see this field's fresh state; index must stay
		// within allEdit.
		editActivity.allEdit.get(index).revalidate();
		editActivity.buttonCanEnabled();
	}
}
