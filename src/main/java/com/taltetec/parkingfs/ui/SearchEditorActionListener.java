/*
 * When the keyboard's search action fires, starts a POI search with the search box text and then
 * toggles the soft keyboard to hide it.
 */
package com.taltetec.parkingfs.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final MainMapListActivity activity;

	SearchEditorActionListener(MainMapListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {

			this.activity
					.startSearchPoiMethod(this.activity.search_text.getText()
							.toString());
			// 隐藏键盘
			((InputMethodManager) this.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Returns false even after a search, so the event is not consumed and the editor can still
		// apply its default action.
		return false;
	}

}
