/*
 * Click handler for one row of a MessageCenter message-list adapter. When online, it reads the
 * row's PersonMsgCenterBean at the stored position. A pushState of 1 opens the detail straight
 * away, while any other value goes through the adapter's dispatchClick. When offline, only a
 * no-network toast is shown.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.request.PersonMsgCenterBean;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

class MessageItemClickListener implements View.OnClickListener {
	final MessageCenter.MessageListAdapter holder;
	private final int position;

	MessageItemClickListener(MessageCenter.MessageListAdapter holder, int position) {
		this.holder = holder;
		// The position is fixed when the listener is built, so it must still match the adapter's
		// list when the click arrives.
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!AppUpdateHelper.isNetworkAvailable(holder.messageCenter.getApplicationContext())) {
			ToastUtils.showToast(R.string.no_network,
					holder.messageCenter.getApplicationContext());
		} else {
			if (((PersonMsgCenterBean) holder.list.get(position))
					.getPushState() == 1) {
				LogUtils.v("已读消息!");
				holder.openDetail(((PersonMsgCenterBean) holder.list
						.get(position)));
			} else {
				LogUtils.v("点击了未读消息!");
				holder.dispatchClick(((PersonMsgCenterBean) holder.list
						.get(position)));

			}

		}
	}
}
