/*
 * Validates a RentPublishEditText when it loses focus: non-empty text is checked by the id of the
 * view losing focus, empty text sets the error state, and gaining focus only logs.
 */
package com.taltetec.parkingfs.ui.view;

import android.annotation.SuppressLint;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;

class RentEditFocusListener implements View.OnFocusChangeListener {

	final RentPublishEditText editText;

	RentEditFocusListener(RentPublishEditText editText) {
		this.editText = editText;
	}

	@SuppressLint("NewApi")
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (!hasFocus) {
			if (editText.getText().length() > 0) {
				editText.validateByViewId(v.getId());
			} else {
				editText.setError(true);
			}
		} else {
			LogUtils.i("---00000000000000---------------------");
		}

	}
}
