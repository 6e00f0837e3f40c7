/*
 * Receives the result of one row's PostOrder request and reports it to AirportStopActivity's
 * handler: message 1 on status 0, -1 otherwise, with the row position in arg1.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.os.Message;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.request.AirportStopBean;
import com.dratavik.parkingwelogic.bean.response.BaseRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

import java.util.HashMap;

class PostOrderResultCallback extends LogicCallback<BaseRespBean> {
	final AirportStopActivity activity;
	private final int position;
	private final AirportStopBean order;

	PostOrderResultCallback(AirportStopActivity activity, int position,
			AirportStopBean order) {
		this.activity = activity;
		this.position = position;
		this.order = order;
	}

	public void handleOrderResult(BaseRespBean baseRespBean) {
		if (baseRespBean.getStatus() == 0) {
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = position;
			activity.handler.sendMessage(msg);
		} else {
			// A failure replaces the map with one holding only this order, so a retry at this
			// position reopens the dialog prefilled; any order saved earlier is dropped.
			activity.map = new HashMap<String, AirportStopBean>();
			activity.map.put(position + "", order);
			Message msg = new Message();
			msg.what = -1;
			msg.arg1 = position;
			activity.handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(int errCode, String errorInfo) {
		super.onError(errCode, errorInfo);
		// A transport error is treated like a non-zero status: after the base error handling, the
		// order is saved for retry and message -1 is sent.
		activity.map = new HashMap<String, AirportStopBean>();
		activity.map.put(position + "", order);
		Message msg = new Message();
		msg.what = -1;
		msg.arg1 = position;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onSuccess(BaseRespBean beanInterface) {
		BaseRespBean respBean = (BaseRespBean) beanInterface;
		handleOrderResult(respBean);
	}
}
