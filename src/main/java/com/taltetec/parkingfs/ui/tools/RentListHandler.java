/*
 * For message 1, shows the list, hides the empty-state layout and hands RentListFragment's
 * rentMsgList to the adapter; every other message code is ignored.
 */
package com.taltetec.parkingfs.ui.tools;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RentListHandler extends Handler {
	final RentListFragment listFragment;

	RentListHandler(RentListFragment rentListFragment) {
		this.listFragment = rentListFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 显示信息
			listFragment.noRentLayout.setVisibility(View.GONE);
			listFragment.pullRefreshList.setVisibility(View.VISIBLE);

			listFragment.pullRefreshList.k();
			listFragment.rentAdapter.setList(listFragment.rentMsgList);
			listFragment.rentAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
