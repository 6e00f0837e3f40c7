/*
 * Runnable that tells the backend a payment was cancelled. It sends the stored customer id,
 * activity.tempValue as tn, activity.tempText as the order id and busiType "2".
 */
package com.galnefen.sevenpay.app;

import android.util.Log;

import com.galnefen.sevenpay.remotecall.HttpClientService;
import com.galnefen.sevenpay.remotecall.bean.UnionPayResultRequest;
import com.galnefen.sevenpay.remotecall.bean.UnionPayResultResponse;
import com.galnefen.sevenpay.util.DeviceInfo;

/**
 * 通知后台银联插件返回结果使用类
 */
class UnionPayResultTask implements Runnable {
	final PayActivity activity;

	/** 构造函数 */
	UnionPayResultTask(PayActivity activity) {
		this.activity = activity;
	}

	/**
	 * 通知后台银联插件返回结果（取消）
	 */
	@Override
	public void run() {
		UnionPayResultRequest bankRequest = new UnionPayResultRequest();
		bankRequest.setCustId(DeviceInfo.getPreference(activity.context,
				"DXCFG_SEVENPAY_CUST_ID"));
		bankRequest.setTn(activity.tempValue);
		bankRequest.setInOrderId(activity.tempText);
		bankRequest.setPayResult("cancel");
		bankRequest.setBusiType("2");
		HttpClientService service = new HttpClientService(activity.context);
		UnionPayResultResponse bankResponse = (UnionPayResultResponse) service
				.sendRequest(bankRequest);
		// The response is only logged; a null one is ignored, and nothing is sent back to the
		// activity in either case.
		if (bankResponse != null) {
			Log.i("PayActivity", "通知后台银联插件返回结果："
					+ bankResponse.getReturnCode());
		}
	}

}
