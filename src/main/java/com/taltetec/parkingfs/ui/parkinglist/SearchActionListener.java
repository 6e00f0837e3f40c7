/*
 * Hides the soft keyboard when the search action is pressed on the search box's keyboard; no
 * request is sent here.
 */
package com.taltetec.parkingfs.ui.parkinglist;

import android.app.Service;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class SearchActionListener implements OnEditorActionListener {
	final FreeParkListActivity activity;

	SearchActionListener(FreeParkListActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Returning false leaves the event unconsumed, so the default editor handling still runs.
		return false;
	}
}
