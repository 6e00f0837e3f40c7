/*
 * Runs one payment submission for a PayActivity. It gathers the order id, the encrypted trade
 * password and the pay type into a PaymentYintongRequest and sends it through HttpClientService.
 * It reports the outcome by posting a Message to the activity's payHelper: the what code tells the
 * receiver which outcome occurred, and the bundle carries the server's return message under
 * "message".
 */
package com.galnefen.sevenpay.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.galnefen.sevenpay.bean.PayOrder;
import com.galnefen.sevenpay.remotecall.HttpClientService;
import com.galnefen.sevenpay.remotecall.ResponseCode;
import com.galnefen.sevenpay.remotecall.bean.PaymentYintongRequest;
import com.galnefen.sevenpay.remotecall.bean.PaymentYintongResponse;
import com.galnefen.sevenpay.util.DeviceInfo;

import java.util.Date;

class PaymentTask implements Runnable {

	final PayActivity activity;

	PaymentTask(final PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final PaymentYintongRequest paymentRequest = new PaymentYintongRequest();
		// 获取订单信息
		activity.orderId = ((Activity) activity.context).getIntent().getStringExtra("orderId");
		// An order id passed in the launching intent wins; only a null or empty extra falls back
		// to the order JSON stored under the preference key.
		if (activity.orderId == null || "".equals(activity.orderId)) {
			String orderJson = DeviceInfo.getPreference(activity.context,
					"DXCFG_SEVENPAY_ORDER_JSON");
			PayOrder order = JSONObject.parseObject(orderJson, PayOrder.class);
			activity.orderId = order.getOrderId();
		}
		paymentRequest.setMerchantOrderId(activity.orderId);
		// 获取交易密码
		Long gmtTime = new Date().getTime();
		String time = Long.toString(gmtTime);
		// The current time in milliseconds, as a decimal string, is handed to the password input's
		// encrypt call, and its result becomes the trade password.
		String passStr = activity.passwordInput.encrypt(time);
		paymentRequest.setTradePwd(passStr);
		paymentRequest.setVerifyCode("");
		if (activity.bankCheckBox.isChecked()) {
			paymentRequest.setPayType("02");
		}
		// This is checked after the bank box, so when both boxes are checked the balance type "01"
		// wins; with neither checked, no pay type is set here.
		if (activity.balanceCheckBox.isChecked()) {
			paymentRequest.setPayType("01");
		}
		// 启动远程调用
		HttpClientService httpClientService = new HttpClientService(
				activity.context);
		final PaymentYintongResponse paymentResponse = (PaymentYintongResponse) httpClientService
				.sendRequest(paymentRequest);
		// 配合handler做好UI事件
		Bundle data = new Bundle();
		// The message is null when no response came back, so the receiver must allow for a missing
		// text.
		data.putString("message", paymentResponse != null ? paymentResponse.getReturnMessage() : null);
		Message msg = new Message();
		msg.setData(data);
		// A null response, or any return code other than SUCCESS (compared ignoring case), sends
		// 203.
		if (paymentResponse != null && ResponseCode.SUCCESS.name().equalsIgnoreCase(
				paymentResponse.getReturnCode())) {
			// Bank payments send 201 with the returned tn in obj and keep tn and the inner order
			// id on the activity; other successful types send 202.
			if ("02".equals(paymentRequest.getPayType())) {
				msg.what = 201;
				msg.obj = paymentResponse.getTn();
				activity.tempValue = paymentResponse.getTn();
				activity.tempText = paymentResponse.getInOrderId();
				activity.payHelper.sendMessage(msg);
			} else {
				msg.what = 202;
				activity.payHelper.sendMessage(msg);
			}
		} else {
			msg.what = 203;
			activity.payHelper.sendMessage(msg);
		}
	}
}
