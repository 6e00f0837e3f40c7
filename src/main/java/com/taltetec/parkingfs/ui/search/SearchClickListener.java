/*
 * Sends clicks on the search page's back, clear, microphone and search views to the matching
 * SearchPage action.
 */
package com.taltetec.parkingfs.ui.search;

import android.view.View;

import com.taltetec.parkingfs.R;

/**
 * 监听按钮事件
 * */
class SearchClickListener implements View.OnClickListener {

	SearchClickListener(SearchPage page) {
		this.page = page;
	}

	final SearchPage page;

	@Override
	public void onClick(View v) {
		// Any view id not listed here falls through and does nothing.
		switch (v.getId()) {
		case R.id.qr_layout_back_iv: {
			page.finish();
			break;
		}
		// 清空输入框
		case R.id.search_page_layout_delete_iv: {
			// Clearing the text fires SearchTextWatcher, which calls change(0) and hides this
			// delete icon.
			page.search_page_layout_serch_content.setText("");
			break;
		}
		// 语音识别
		case R.id.main_ui_microphone:
			page.voiceRecognizerMethod();
			break;
		// 点搜索图标检索
		case R.id.search:
			page.startSearchPoiMethod(page.search_page_layout_serch_content.getText()
					.toString());
			break;
		}
	}

}
