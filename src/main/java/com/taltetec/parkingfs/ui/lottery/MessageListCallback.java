/*
 * Turns a message-center response into the list of one of MessageCenter's two tabs, updates its
 * unread counters, and then notifies the center's handler. Type 0 fills mAdaper1 and recounts
 * allCount and systemMsgCount; type 1 fills mAdaper2 and recounts myCount. After parsing, what 3
 * is sent for type 0 only, followed by a message whose what equals type, so type must be 0 or 1
 * for the handler cases to line up.
 */
package com.taltetec.parkingfs.ui.lottery;

import java.util.List;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.request.MessageCenterBean;
import com.dratavik.parkingwelogic.bean.request.PersonMsgCenterBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class MessageListCallback extends ActivityHandler {
	final MessageCenter center;
	private final int type;

	MessageListCallback(MessageCenter center, Activity activity, int type) {
		super(activity);
		this.center = center;
		this.type = type;
	}

	/**
	 * 网络异常
	 */
	@Override
	public void onMessage(String errMsg) {
		super.onMessage(errMsg);
		// A failed request sends what 2, the same message used for an empty list, before showing
		// the toast.
		center.myHandler.sendEmptyMessage(2);
		ToastUtils
				.showToast(
						center.getResources().getString(R.string.no_network),
						center.getApplicationContext());
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The tab's list is cleared before parsing, so each response replaces the previous one
		// instead of appending to it.
		List<PersonMsgCenterBean> list = type == 0 ? center.mAdaper1.list : center.mAdaper2.list;
		list.clear();
		MessageCenterBean messageCenterBean = (MessageCenterBean) msg.obj;
		LogUtils.v("--messageCenterBean：" + messageCenterBean);
		switch (type) {
		case 0:
			center.allCount = 0;
			try {
				// A null response or msglist leaves systemMsgCount at its old value; the exception
				// is only printed.
				center.systemMsgCount = messageCenterBean.getMsglist().size();
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogUtils.v("----系统消息总数：" + center.systemMsgCount);
			break;
		case 1:
			center.myCount = 0;
			break;
		}
		try {

			if (messageCenterBean.getMsglist().size() == 0) {
				// An empty list sends what 2 and still falls through to the messages sent at the
				// end.
				center.myHandler.sendEmptyMessage(2);
			}
			for (int i = 0; i < messageCenterBean.getMsglist().size(); i++) {
				PersonMsgCenterBean personMsgCenterBean = new PersonMsgCenterBean();
				PersonMsgCenterBean personList = (PersonMsgCenterBean) messageCenterBean
						.getMsglist().get(i);

				personMsgCenterBean.setContent(personList.getContent());
				personMsgCenterBean.setAddtime(personList.getAddtime());
				personMsgCenterBean.setId(personList.getId());
				// Only system messages (type 0) whose id is in readList are forced to pushState 1,
				// so a message read locally shows as read even if the server still reports it
				// unread.
				if (type == 0 && center.readList.contains(personList.getId())) {

					personMsgCenterBean.setPushState(1);
				} else {

					personMsgCenterBean.setPushState(personList.getPushState());
				}

				list.add(personMsgCenterBean);

				// The counters use the server's pushState, not the overridden one. For example,
				// three server-unread system messages, one of them in readList, still give
				// allCount 3.
				if (personList.getPushState() == 0) {
					switch (type) {
					case 0:
						center.allCount++;
						break;
					case 1:
						center.myCount++;
						break;
					}
				}

			}

		} catch (Exception e) {
			// A failure partway through keeps the rows added and the counts reached so far, and
			// the handler messages below are still sent.
			e.printStackTrace();
		}
		if (type == 0) {
			center.myHandler.sendEmptyMessage(3);
		}
		center.myHandler.sendEmptyMessage(type);

	}
}
