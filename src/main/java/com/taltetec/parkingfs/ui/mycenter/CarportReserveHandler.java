/*
 * Shows a toast on the reservation web activity for each message code: 0 means no ground lock is
 * available to operate, and 1 means a network error; other codes are ignored.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.os.Handler;
import android.os.Message;

import com.taltetec.parkingfs.util.ToastUtils;

class CarportReserveHandler extends Handler{
	final CarportReserveWebActivity activity;
	CarportReserveHandler(CarportReserveWebActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg){
		switch (msg.what) {
		case 0:
			ToastUtils.showToast("您暂时没有地锁可以操作", activity);
			break;
		case 1:
			 ToastUtils.showToast("网络异常,请检查网络", activity);
			break;
		} 
	}
}
