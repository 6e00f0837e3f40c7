/*
 * Receives the coupon-peek reply for PersonCms and passes the outcome on through its myHandler.
 * Status "0" stores the parsed coupon status in washIDSatus and posts 5; any other status posts 6,
 * which toasts userdMsg. A timeout dismisses submitDialog and toasts a network-timeout message.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.app.Activity;
import android.os.Message;

import com.dratavik.parkingwelogic.bean.response.CouponPeekRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

class CouponPeekCallback extends ActivityHandler {
	final PersonCms personCms;

	CouponPeekCallback(PersonCms personCms, Activity activity) {
		super(activity);
		this.personCms = personCms;
	}

	@Override
	public void checkActivityAlive() {
		super.checkActivityAlive();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		CouponPeekRespBean response = (CouponPeekRespBean) msg.obj;
		// Saved before the status check so that message 6 has the server text to show.
		this.personCms.userdMsg = response.getMessage();
		if ("0".equals(response.getStatus())) {
			// parseInt throws if the coupon status is not a whole number.
			this.personCms.washIDSatus = Integer
					.parseInt(response.getCouponStatus());
			this.personCms.myHandler.sendEmptyMessage(5);
			return;
		}
		this.personCms.myHandler.sendEmptyMessage(6);
	}

	@Override
	public void onMessage(String message) {
		super.onMessage(message);
		this.personCms.submitDialog.dismiss();
		ToastUtils.showToast("网络连接超时!", this.personCms.getApplicationContext());
	}
}
