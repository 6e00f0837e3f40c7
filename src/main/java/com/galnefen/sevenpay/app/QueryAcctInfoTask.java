/*
 * Runnable that requests account info for the customer id from DeviceInfo.getCustId and reports to
 * activity.payHelper. It sends 101 with the response on SUCCESS, 999 on LOGIN_FAIL, and 102
 * otherwise, a null response included. The bundle always gets a "message" entry, set to null when
 * there is no response.
 */
package com.galnefen.sevenpay.app;

import android.os.Bundle;
import android.os.Message;

import com.galnefen.sevenpay.remotecall.HttpClientService;
import com.galnefen.sevenpay.remotecall.ResponseCode;
import com.galnefen.sevenpay.remotecall.bean.GetAcctInfoRequest;
import com.galnefen.sevenpay.remotecall.bean.GetAcctInfoResponse;
import com.galnefen.sevenpay.util.DeviceInfo;

/**
 * 支付查询任务(余额查询)
 */
class QueryAcctInfoTask implements Runnable {

	final PayActivity activity;

	/** 构造函数 */
	QueryAcctInfoTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 查询账户信息
		GetAcctInfoRequest bankRequest = new GetAcctInfoRequest();
		bankRequest.setCustId(DeviceInfo.getCustId(activity.context));
		HttpClientService service = new HttpClientService(activity.context);
		GetAcctInfoResponse bankResponse = (GetAcctInfoResponse) service
				.sendRequest(bankRequest);
		Bundle bundle = new Bundle();
		bundle.putString("message",
				bankResponse == null ? null : bankResponse.getReturnMessage());
		Message msg = new Message();
		msg.setData(bundle);
		// Return codes are compared with the enum names, ignoring case.
		if (bankResponse != null && ResponseCode.SUCCESS.name().equalsIgnoreCase(
				bankResponse.getReturnCode())) {
			msg.what = 101;
			msg.obj = bankResponse;
			activity.payHelper.sendMessage(msg);
		} else if (bankResponse != null && ResponseCode.LOGIN_FAIL.name().equalsIgnoreCase(
				bankResponse.getReturnCode())) {
			msg.what = 999;
			activity.payHelper.sendMessage(msg);
		} else {
			msg.what = 102;
			activity.payHelper.sendMessage(msg);
		}

	}
}
