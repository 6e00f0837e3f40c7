/*
 * Tells the server, on a background thread, that the UnionPay plugin payment was cancelled. It
 * sends the stored customer id, the owner's tn and inOrderId from the recharge response, result
 * "cancel" and business type "1". The reply is only logged, and nothing is posted to the owner's
 * handler.
 */
package com.galnefen.sevenpay.app;

import android.util.Log;

import com.galnefen.sevenpay.remotecall.HttpClientService;
import com.galnefen.sevenpay.remotecall.bean.UnionPayResultRequest;
import com.galnefen.sevenpay.remotecall.bean.UnionPayResultResponse;
import com.galnefen.sevenpay.util.DeviceInfo;

class UnionPayCancelRunnable implements Runnable {
	final Recharge2Qifenpay owner;
	
	UnionPayCancelRunnable(Recharge2Qifenpay owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 通知后台银联插件支付已取消
		UnionPayResultRequest unionPayResultRequest = new UnionPayResultRequest();
		unionPayResultRequest.setCustId(DeviceInfo.getPreference(owner.context, "DXCFG_SEVENPAY_CUST_ID"));
		unionPayResultRequest.setTn(owner.tn);
		unionPayResultRequest.setInOrderId(owner.inOrderId);
		unionPayResultRequest.setPayResult("cancel");
		unionPayResultRequest.setBusiType("1");
		HttpClientService clientService = new HttpClientService(owner.context);
		UnionPayResultResponse response = (UnionPayResultResponse)clientService.sendRequest(unionPayResultRequest);
		
		// Without a reply there is nothing to log, and the call ends without any notice.
		if (response != null) {
			Log.i("Recharge2Qifenpay", "通知后台银联插件返回结果：" + response.getReturnCode()); 
		}
	}
}
