/*
 * Handler for MainMapListActivity. A message whose what is 0 closes the search dialog, empties
 * parkingListInfos and refreshes the adapter so the list shows nothing. Any other code is ignored.
 */
package com.taltetec.parkingfs.ui;

import android.os.Handler;
import android.os.Message;

class ClearListHandler extends Handler {
	final MainMapListActivity activity;

	ClearListHandler(MainMapListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// 成功以后关闭掉搜索动画的提示窗口
			this.activity.cancelSearchDialogMethod();
			this.activity.parkingListInfos.clear();
			this.activity.mainMapListAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

}
