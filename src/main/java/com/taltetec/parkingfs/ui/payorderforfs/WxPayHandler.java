/*
 * Acts on PrepayCallback's messages on the thread whose Looper it was built with. Code -1 re-arms
 * orderFlag and shows a network error toast. Code 0 with a non-empty prepay id builds a WXPay with
 * an attach string and starts payment through the activity.
 */
package com.taltetec.parkingfs.ui.payorderforfs;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.wx.WXPay;

class WxPayHandler extends Handler {
	final PayOrderFSActivity activity;
	WxPayHandler(PayOrderFSActivity acivity) {
		this.activity = acivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			activity.orderFlag = true;
			ToastUtils.showToast("网络异常，访问出现错误", activity);
			break;
		case 0:
			// A null or empty prepay id does nothing, so orderFlag stays false until onResume sets
			// it.
			if (msg.obj != null && !msg.obj.equals("")) {
				// 设置参数
				String attachstr1 = activity.bean.getCarNo() + 
						"%23" + activity.bean.getParkId() + 
						"%23" +activity.bean.getInTime() + "%23" +
						activity.bean.getChargeTime() + "%23" + activity.bean.getChargeDuration();
				Log.e("微信支付：", "attachstr1=" + attachstr1);
				// The attach string repeats the request's fields, with "%23", the percent-encoded
				// '#', as separator and no braces.
				activity.wxPay = new WXPay();
				activity.wxPay.setAttach(attachstr1);
				// 支付
				activity.pay("" + msg.obj);
			}
			break;
		}
	}
}
