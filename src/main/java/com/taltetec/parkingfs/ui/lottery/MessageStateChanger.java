/*
 * Sends a request that marks a single message as read on the server and reports success through a
 * listener supplied by the caller. changeState checks the network, builds a ParkingListBean with
 * the message id and pushState "1", and registers it under LogicEnum.MessageChangeState. The
 * registered StateChangeRequestCallback carries the listener and the original bean.
 */
package com.taltetec.parkingfs.ui.lottery;


import android.app.Activity;
import android.content.Context;

import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.bean.request.PersonMsgCenterBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

public class MessageStateChanger {

	private static MessageStateChanger instance;

	/**
	 * One shared instance is created on the first call and reused afterwards.
	 */
	public static MessageStateChanger getInstance() {
		if (instance == null) {
			instance = new MessageStateChanger();
		}
		return instance;
	}

	public void changeState(PersonMsgCenterBean personMsgCenterBean,
			Context context, OnStateChangedListener onStateChangedListener) {
		LogicEnum requestBeanMap;
		// When offline, the toast is shown on the application context and the listener is never
		// called.
		if (!AppUpdateHelper.isNetworkAvailable(context)) {
			ToastUtils.showToast(
					context.getResources().getString(R.string.no_network),
					PWApp.getInstance());
		} else {
			ParkingListBean msg = new ParkingListBean();
			msg.setId(String.valueOf(personMsgCenterBean.getId()));
			msg.setPushState("1");//推送状态
			requestBeanMap = LogicEnum.MessageChangeState.setRequestData(msg);
			LogicListenerRegistry
					.register(
							requestBeanMap,
							new StateChangeRequestCallback(this, (Activity) context,
									context, onStateChangedListener,
									personMsgCenterBean));

		}

	}

	public interface OnStateChangedListener {
		public void onStateChanged(PersonMsgCenterBean personMsgCenterBean);
	}

}
