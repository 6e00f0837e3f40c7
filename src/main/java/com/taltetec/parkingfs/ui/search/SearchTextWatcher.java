/*
 * Reacts to every edit of the search field by switching the page between its two views and, when
 * allowed, requesting live suggestions.
 */
package com.taltetec.parkingfs.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * text输入内容实时变化
 */
class SearchTextWatcher implements TextWatcher {
	
	SearchTextWatcher(SearchPage page){
		this.page = page;
	}
	
	final SearchPage page;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text that is non-empty and was not set by a history pick switches the page to view 1 and
		// shows the delete icon. When isSearch and isbaidu are both set, it also requests
		// suggestions for the text in page.city.
		if (s.length() > 0 && !page.isHistorySelect) {
			page.change(1);
			page.search_page_layout_delete_iv.setVisibility(View.VISIBLE);
			if (page.isSearch) {
				if (page.isbaidu) {// 百度 如果允许 实时搜索建议
					MapSearchManager.getInstance(page).requestSuggestion(
							s.toString(), page.city);
				}
			}
		} else {
			// A history selection skips the suggestion path once and resets the flag here, so the
			// next edit behaves normally. Empty text also lands here, switching to view 0 and
			// sending message 2 to refresh the result filter.
			page.isHistorySelect = false;
			page.change(0);
			page.handler.sendEmptyMessage(2);
			page.search_page_layout_delete_iv.setVisibility(View.GONE);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
