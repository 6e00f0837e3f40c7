/*
 * Requests a registration verification code for the owner's phone on a background thread and
 * reports to the owner's handler through a Message. The what field is 100 when the service returns
 * nothing, 101 when the return code equals SUCCESS ignoring case, and 102 otherwise. obj carries
 * the text to show. An exception is only printed, and no message is sent in that case.
 */
package com.galnefen.sevenpay.app;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.galnefen.sevenpay.remotecall.HttpClientService;
import com.galnefen.sevenpay.remotecall.ResponseCode;
import com.galnefen.sevenpay.remotecall.bean.GetVerifyCodeRequest;
import com.galnefen.sevenpay.remotecall.bean.GetVerifyCodeResponse;

class GetVerifyCodeRunnable implements Runnable {
	
	
	final CashierPhoneRegisterFragment owner;
	
	GetVerifyCodeRunnable(CashierPhoneRegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Message msg = new Message();
			Bundle b = new Bundle();
	
			GetVerifyCodeRequest getCodeRequest = new GetVerifyCodeRequest();
			getCodeRequest.setMsgId("web.act.reg");
			getCodeRequest.setMobile(owner.phone);
			getCodeRequest.setUsage("register");
	
			HttpClientService clientService = new HttpClientService(owner.context);
			// The cast depends on sendRequest returning a GetVerifyCodeResponse for this request
			// type; a null result is treated as the backend being unavailable.
			GetVerifyCodeResponse getVerifyCodeResponse = (GetVerifyCodeResponse) clientService.sendRequest(getCodeRequest);
			if (getVerifyCodeResponse == null) {
				// 服务器返回空，即后台服务不可用
				msg.obj = "后台繁忙，稍后重试";
				msg.what = 100;
				Log.e("CashierRegisterFragment", "SERVER IS DOWN");
			} else {
				if (ResponseCode.SUCCESS.name().equalsIgnoreCase(getVerifyCodeResponse.getReturnCode())) {
					// 获取验证码成功
					msg.what = 101;
				} else {
					// 获取验证码失败
					msg.what = 102;
				}
				msg.obj = getVerifyCodeResponse.getReturnMessage();
			}
			// The attached Bundle stays empty; the receiver reads the outcome from what and obj
			// only.
			msg.setData(b);
			owner.handler.sendMessage(msg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
