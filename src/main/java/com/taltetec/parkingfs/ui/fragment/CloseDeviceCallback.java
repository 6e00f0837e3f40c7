/*
 * Handles the close-device reply. On status 0, it opens CloseDevice with the first schedule order
 * when that order has a Bluetooth MAC. Otherwise it posts to owner.handler: message 0 when there
 * is no usable order, and 1 for a non-zero status or a request error.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.content.Intent;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.info.ScheduleOrderInfo;
import com.dratavik.parkingwelogic.bean.response.CloseDeviceRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.ui.closedevice.CloseDevice;

class CloseDeviceCallback extends LogicCallback<CloseDeviceRespBean> {
	final MapFragment owner;
	
	CloseDeviceCallback(MapFragment fragment){
		super();
		owner=fragment;
	}
	
	public void handleCloseDeviceResult(CloseDeviceRespBean bean) {
		if (bean.getStatus().intValue() == 0) {
			if ((bean.getSoInfoList() != null)
					&& (bean.getSoInfoList().size() > 0)) {
				ScheduleOrderInfo orderInfo = (ScheduleOrderInfo) bean
						.getSoInfoList().get(0);
				// A null or empty MAC is treated like an empty order list, so no screen is opened
				// and message 0 is sent.
				if ((orderInfo.getBlueToothMac() == null)
						|| (orderInfo.getBlueToothMac()
								.equals(""))) {
					owner.handler.sendEmptyMessage(0);
					return;
				}
				// Only the first order is passed on, under scheduleOrderInfo, and any others are
				// ignored.
				Intent intent = new Intent();
				intent.setClass(owner.getActivity(),
						CloseDevice.class);
				intent.putExtra("scheduleOrderInfo",
						orderInfo);
				owner.startActivity(intent);
				return;
			}
			owner.handler.sendEmptyMessage(0);
			return;
		}
		owner.handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onError(int code, String message) {
		// An error is reported the same way as a non-zero status, as message 1.
		super.onError(code, message);
		owner.handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onSuccess(CloseDeviceRespBean result) {
		handleCloseDeviceResult((CloseDeviceRespBean) result);
	}
}
