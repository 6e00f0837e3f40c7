/*
 * Receives the server reply to a mark-as-read request made by MessageStateChanger and, when the
 * reply's status is 0, passes the original message bean to the caller's listener. A failed request
 * instead logs its status and message and shows a timeout toast on the saved context. The listener
 * is not called in that case, nor when the status is non-zero.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Activity;
import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.request.PersonMsgCenterBean;
import com.dratavik.parkingwelogic.bean.response.CreateDriveOrderRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.lottery.MessageStateChanger.OnStateChangedListener;
import com.taltetec.parkingfs.util.ToastUtils;

class StateChangeRequestCallback extends LogicCallback<CreateDriveOrderRespBean> {
	private final Context context;
	private final OnStateChangedListener listener;
	final MessageStateChanger owner;
	private final PersonMsgCenterBean bean;

	StateChangeRequestCallback(MessageStateChanger owner, Activity activity,
			Context context, OnStateChangedListener listener,
			PersonMsgCenterBean personMsgCenterBean) {
		super(activity);
		this.owner = owner;
		this.context = context;
		this.listener = listener;
        this.bean=personMsgCenterBean;

	}

	public void handleDriveOrder(CreateDriveOrderRespBean mHttpContent) {
		// The reply is converted to JSON only for the log line below.
		String json = mHttpContent.toJson().toString();
		LogUtils.i(json + "----000");
		int status = mHttpContent.getStatus();
		if (status == 0) {
             listener.onStateChanged(bean);
		}

	}

	 /**
     * 网络异常
     */
	@Override
	public void onError(int status, String errMsg) {
		super.onError(status, errMsg);
		LogUtils.i("-----失败了" + errMsg + "---" + status);
		// context is the one given to changeState, which is also the Activity passed to the base
		// class.
		ToastUtils.showToast(context.getResources().getString(R.string.network_timeout), context);
	}

	@Override
	public void onSuccess(CreateDriveOrderRespBean t) {
		CreateDriveOrderRespBean mHttpContent = (CreateDriveOrderRespBean) t;
		handleDriveOrder(mHttpContent);

	}

}
