/*
 * Queries the server on a background thread for the result of the owner's recharge. The request
 * uses inOrderId, the stored customer id and business type "1", and the answer is posted to the
 * owner's handler. what 301 carries the transaction result in obj when the return code is SUCCESS.
 * 302 means no result was obtained: without any reply it carries no Bundle, and otherwise it
 * carries the server's text under "message".
 */
package com.galnefen.sevenpay.app;

import android.os.Bundle;
import android.os.Message;

import com.galnefen.sevenpay.remotecall.HttpClientService;
import com.galnefen.sevenpay.remotecall.ResponseCode;
import com.galnefen.sevenpay.remotecall.bean.TradeResultQueryRequest;
import com.galnefen.sevenpay.remotecall.bean.TradeResultQueryResponse;
import com.galnefen.sevenpay.util.DeviceInfo;

class TradeResultQueryRunnable implements Runnable {
	
	final Recharge2Qifenpay owner;
	
	TradeResultQueryRunnable(Recharge2Qifenpay owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {

		TradeResultQueryRequest request = new TradeResultQueryRequest();
		request.setCustId(DeviceInfo.getPreference(owner.context, "DXCFG_SEVENPAY_CUST_ID"));
		request.setBusiType("1");
		// inOrderId is filled in by RechargeRunnable after a successful recharge request, so this
		// query relies on that having happened.
		request.setTransId(owner.inOrderId);
		
		HttpClientService clientService = new HttpClientService(owner.context);
		TradeResultQueryResponse response = (TradeResultQueryResponse)clientService.sendRequest(request);
		if (response == null) {
			// 无法获取支付结果值
			Message failMsg = new Message();
			failMsg.what = 302;
			owner.handler.sendMessage(failMsg);
			return;
		}
		
		Bundle b = new Bundle();
		b.putString("message", response.getReturnMessage());
		Message msg = new Message();
		msg.setData(b);
		
		// 成功获取支付结果值SUCCESS
		if (ResponseCode.SUCCESS.name().equalsIgnoreCase(response.getReturnCode())) {
			msg.what = 301;
			msg.obj = response.getTransResult();
			owner.handler.sendMessage(msg);
		} else {
			// 无法获取支付结果值
			msg.what = 302;
			owner.handler.sendMessage(msg);
		}
	}
}
