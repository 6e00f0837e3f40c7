/*
 * Starts a recharge on a background thread. It parses the amount field and sends a
 * RechargeYintongRequest with charge type "4" and the stored custId. On a SUCCESS return code it
 * saves tn and inOrderId on the owner, then posts what 201 with tn. Any other outcome posts what
 * 202 with the server's message, or a busy notice when there was no reply.
 */
package com.galnefen.sevenpay.app;

import android.os.Message;
import android.preference.PreferenceManager;

import com.galnefen.sevenpay.remotecall.HttpClientService;
import com.galnefen.sevenpay.remotecall.bean.RechargeYintongRequest;
import com.galnefen.sevenpay.remotecall.bean.RechargeYintongResponse;

import java.math.BigDecimal;

class RechargeRunnable implements Runnable {

	final Recharge2Qifenpay owner;
	
	RechargeRunnable(Recharge2Qifenpay owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		RechargeYintongRequest request = new RechargeYintongRequest();
		// BigDecimal keeps the typed value exactly, so "12.50" is sent as 12.50; empty or
		// non-numeric text makes the constructor throw.
		request.setChargeAmt(new BigDecimal(owner.amountInput.getText().toString()));
		request.setChargeType("4");
		// Falls back to an empty custId when nothing is stored under "custId".
		request.setCustId(PreferenceManager.getDefaultSharedPreferences(owner.context).getString("custId", ""));

		HttpClientService clientService = new HttpClientService(owner.getApplicationContext());
		
		RechargeYintongResponse response = (RechargeYintongResponse)clientService.sendRequest(request);

		if (response != null && "SUCCESS".equalsIgnoreCase(response.getReturnCode())) {
			owner.tn = response.getTn();
			// 发送请求成功
			Message msg = owner.handler.obtainMessage();
			msg.what = 201;
			msg.obj = owner.tn;
			// inOrderId is stored on the owner, where TradeResultQueryRunnable and
			// UnionPayCancelRunnable later read it.
			owner.inOrderId = response.getInOrderId();
			owner.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 202;
			msg.obj = response == null ? "后台繁忙，稍后重试" : response.getReturnMessage();
			owner.handler.sendMessage(msg);
		}
	}
}
