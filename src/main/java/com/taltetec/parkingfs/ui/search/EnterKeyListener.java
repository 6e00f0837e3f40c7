/*
 * Key listener that starts a POI search with the current text of the page's search field when
 * Enter is pressed.
 */
package com.taltetec.parkingfs.ui.search;

import android.view.KeyEvent;
import android.view.View;

/**
 * enter按钮事件监听
 * 
 */
class EnterKeyListener implements View.OnKeyListener {
	
	EnterKeyListener(SearchPage page){
		this.page = page;
	}
	
	final SearchPage page;
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Enter also sends an ACTION_UP event, so checking for ACTION_DOWN keeps one press from
		// starting two searches.
		if ((keyCode == KeyEvent.KEYCODE_ENTER)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			page.startSearchPoiMethod(page.search_page_layout_serch_content.getText()
					.toString());
		}
		// Returning false leaves the event unconsumed, so the view's own key handling still runs.
		return false;
	}

}
