/*
 * Turns message codes into UI actions on the search page, on the thread whose Looper it was
 * created with: 0 means a search timed out, 1 means there is no network, and 2 means the
 * suggestions were refreshed.
 */
package com.taltetec.parkingfs.ui.search;

import android.os.Handler;
import android.os.Message;

import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 返回搜索结果，在这里控制界面该做的操作
 */
class SearchHandler extends Handler {
	
	SearchHandler(SearchPage page){
		this.page = page;
	}
	
	final SearchPage page;

	@Override
	public void handleMessage(Message msg) {		
		switch (msg.what) {
		// Sent by TimeoutRunnable, and clearing isloding here also ends that runnable's polling
		// loop.
		case 0:
			// 界面超时
			page.isloding = false;
			page.cancelSearchDialogMethod();
			break;
		case 1:
			// 没有网络
			ToastUtils.showToast("没有网络，请设置网络!", page);
			break;
		// Sent after suggestions arrive or the text is emptied. The fragment at index 1 must be
		// the ResultFragment, or the cast fails.
		case 2:
			((ResultFragment)page.fragments.get(1)).filterResults(page.search_page_layout_serch_content
					.getText().toString());
			break;
		default:
			break;
		}
	}
}
