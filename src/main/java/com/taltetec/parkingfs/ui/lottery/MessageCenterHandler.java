/*
 * Applies message-center updates posted by MessageCenter, and hides the loading layout for every
 * code first. Codes 0 and 1 refresh the two message tabs, and code 1 also sets a badge. Code 2
 * shows the empty background of the selected tab. Code 3 recomputes the unread system-message
 * badge.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.util.SettingsStore;

class MessageCenterHandler extends Handler {
	final MessageCenter messageCenter;

	MessageCenterHandler(MessageCenter messagecenter) {
		super();
		messageCenter = messagecenter;
	}

	@Override
	public void handleMessage(Message msg) {
		messageCenter.app_loading_layout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			// Codes 0 and 1 switch to their list only when that tab's list is non-empty.
			if (messageCenter.mAdaper1.list.size() != 0) {
				messageCenter.person_no_msg_bg1
						.setVisibility(View.GONE);
				messageCenter.person_msg_list1
						.setVisibility(View.VISIBLE);
			}
			messageCenter.mAdaper1.notifyDataSetChanged();
			break;
		case 1:
			if (messageCenter.mAdaper2.list.size() != 0) {
				messageCenter.person_no_msg_bg2
						.setVisibility(View.GONE);
				messageCenter.person_msg_list2
						.setVisibility(View.VISIBLE);
			}
			messageCenter.mAdaper2.notifyDataSetChanged();
			// The badge index is msg.what, which is always 1 in this case, so this sets badge 1 to
			// myCount.
			messageCenter.choose.setBadgeCount(msg.what,
					messageCenter.myCount);
			break;
		case 2:
			// tabchoose_id is written by the tab listener, so the empty state follows the last tab
			// picked, and the other tab's empty background is hidden.
			if (messageCenter.tabchoose_id == 0) {
				messageCenter.person_msg_list1.setVisibility(View.GONE);
				messageCenter.person_no_msg_bg1
						.setVisibility(View.VISIBLE);
				messageCenter.person_no_msg_bg2
						.setVisibility(View.GONE);
			} else {
				messageCenter.person_msg_list2.setVisibility(View.GONE);
				messageCenter.person_no_msg_bg2
						.setVisibility(View.VISIBLE);
				messageCenter.person_no_msg_bg1
						.setVisibility(View.GONE);
			}
			break;
		case 3:
			messageCenter.mAdaper1.notifyDataSetChanged();
			int readCount = 0;
			// Read messages are counted from the locally stored list, and any failure to load that
			// list counts as zero read.
			try {
				readCount = SettingsStore.loadSystemMessages().size();
			} catch (Exception e) {
				readCount = 0;
				e.printStackTrace();
			}
			int messageCount = messageCenter.systemMsgCount - readCount;
			LogUtils.v("消息---01--：" + messageCenter.systemMsgCount
					+ "已读：" + readCount + "未读：" + messageCount);
			// Unread equals systemMsgCount minus read, so 5 - 2 gives a badge of 3. A negative
			// result leaves the badge unchanged.
			if (messageCount >= 0) {
				messageCenter.choose.setBadgeCount(0, messageCount);
			}
			// When the activity's count is zero, the count saved under sys_msg_count is used
			// instead. For example, 4 saved and 1 read gives 3, which replaces the badge set just
			// above.
			if (messageCenter.systemMsgCount == 0) {
				SharedPreferences prefs = PrefsUtils.getPrefs(PrefsFile.INIT);
				int countServer = prefs.getInt("sys_msg_count", 0);
				messageCount = countServer - readCount;
				LogUtils.v("消息---02--：" + countServer + "已读：" + readCount
						+ "未读：" + messageCount);
				messageCenter.choose.setBadgeCount(0, messageCount);
			}
			break;
		default:
			break;
		}
	}
}
