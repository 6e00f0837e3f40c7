/*
 * Finishes a list load. Message 0 dismisses the loading dialog, refreshes the adapter, shows both
 * views, ends both pull-to-refresh states, and toggles both empty-state labels based on
 * carLogList's size. Other message codes are ignored.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.taltetec.parkingfs.util.LoadingDialog;

/**
 * 本地消息处理
 *
 */
class ParkingRecordsHandler extends Handler {
	final ParkingRecordsQueryList list;
	ParkingRecordsHandler(ParkingRecordsQueryList list) {
		this.list = list;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 更新列表
			LoadingDialog.dismissLoading();
			list.parkingRecordsAdapter.notifyDataSetChanged();
			list.view1.setVisibility(View.VISIBLE);
			list.view2.setVisibility(View.VISIBLE);
			list.refreshlist1.onRefreshComplete();
			list.refreshlist2.onRefreshComplete();
			// Both labels follow the same list, so they always switch together.
			if (list.carLogList.size() > 0) {
				list.no_msg1.setVisibility(View.GONE);
				list.no_msg2.setVisibility(View.GONE);
			} else {
				list.no_msg1.setVisibility(View.VISIBLE);
				list.no_msg2.setVisibility(View.VISIBLE);
			}
			break;
		default:
		}
	}
}
