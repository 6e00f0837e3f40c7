/*
 * Submits a phone registration on a background thread with the owner's phone, SMS code, both
 * passwords, and mode as the agreement flag. It then posts a Message to the owner's handler. The
 * what field is 100 with a busy notice when nothing comes back, 201 when the return code equals
 * SUCCESS ignoring case, and 202 otherwise. In the last two cases obj holds the server's message.
 */
package com.galnefen.sevenpay.app;

import android.os.Message;
import android.util.Log;

import com.galnefen.sevenpay.remotecall.HttpClientService;
import com.galnefen.sevenpay.remotecall.ResponseCode;
import com.galnefen.sevenpay.remotecall.bean.RegisterVerifyRequest;
import com.galnefen.sevenpay.remotecall.bean.RegisterVerifyResponse;

class RegisterVerifyRunnable implements Runnable {
	
	final CashierPhoneRegisterFragment owner;
	
	RegisterVerifyRunnable(CashierPhoneRegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Message msg = new Message();
	
			RegisterVerifyRequest registerVerifyRequest = new RegisterVerifyRequest();
			registerVerifyRequest.setAccount(owner.phone);
			registerVerifyRequest.setVerifyCode(owner.smsCode);
			registerVerifyRequest.setPassword(owner.password);
			registerVerifyRequest.setRePassword(owner.confirmPassword);
			registerVerifyRequest.setIsAgree(owner.mode);
	
			HttpClientService clientService = new HttpClientService(owner.context);
			RegisterVerifyResponse registerVerifyResponse = (RegisterVerifyResponse) clientService.sendRequest(registerVerifyRequest);
			if (registerVerifyResponse == null) {
				msg.obj = "后台繁忙，稍后重试";
				msg.what = 100;
				Log.e("CashierRegisterFragment", "SERVER IS DOWN");
			} else {
				if (ResponseCode.SUCCESS.name().equalsIgnoreCase(registerVerifyResponse.getReturnCode())) {
					// 注册成功
					msg.what = 201;
				} else {
					// 注册失败
					msg.what = 202;
				}
				msg.obj = registerVerifyResponse.getReturnMessage();
			}
			// Unlike RegisterRunnable, this sends the outcome in what and obj rather than in a
			// Bundle; on an exception nothing is sent.
			owner.handler.sendMessage(msg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
