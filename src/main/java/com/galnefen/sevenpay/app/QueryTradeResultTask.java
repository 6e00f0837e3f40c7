/*
 * Runnable that queries the trade result for activity.tempText, using busiType "3" and the stored
 * customer id. It always sends payHelper one message: 301 carrying getTransResult() on SUCCESS,
 * otherwise 302.
 */
package com.galnefen.sevenpay.app;

import android.os.Bundle;
import android.os.Message;

import com.galnefen.sevenpay.remotecall.HttpClientService;
import com.galnefen.sevenpay.remotecall.ResponseCode;
import com.galnefen.sevenpay.remotecall.bean.TradeResultQueryRequest;
import com.galnefen.sevenpay.remotecall.bean.TradeResultQueryResponse;
import com.galnefen.sevenpay.util.DeviceInfo;

/**
 * 支付查询任务(交易结果查询)
 */
class QueryTradeResultTask implements Runnable {
	/** 页面ACTIVITY */
	final PayActivity activity;

	/** 构造函数 */
	QueryTradeResultTask(PayActivity activity) {
		this.activity = activity;
	}

	/**
	 * 查询交易结果，并将结果发送给页面
	 */
	@Override
	public void run() {
		// 查询交易结果
		TradeResultQueryRequest bankRequest = new TradeResultQueryRequest();
		bankRequest.setCustId(DeviceInfo.getPreference(activity.context,
				"DXCFG_SEVENPAY_CUST_ID"));
		bankRequest.setBusiType("3");
		bankRequest.setTransId(activity.tempText);
		HttpClientService service = new HttpClientService(activity.context);
		TradeResultQueryResponse bankResponse = (TradeResultQueryResponse) service
				.sendRequest(bankRequest);
		Bundle bundle = new Bundle();
		// With a null response the bundle stays empty, so the "message" key is missing rather than
		// null, unlike in QueryAcctInfoTask.
		if (bankResponse != null) {
			bundle.putString("message", bankResponse.getReturnMessage());
		}
		Message msg = new Message();
		msg.setData(bundle);
		if (bankResponse != null && ResponseCode.SUCCESS.name().equalsIgnoreCase(
				bankResponse.getReturnCode())) {
			msg.what = 301;
			msg.obj = bankResponse.getTransResult();
		} else {
			msg.what = 302;
		}
		// Sent on every path, so each query yields exactly one message.
		activity.payHelper.sendMessage(msg);
	}
}
