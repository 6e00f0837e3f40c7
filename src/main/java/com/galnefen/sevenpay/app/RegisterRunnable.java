/*
 * Sends the full registration on a background thread, using values the owner has already
 * collected. These include the name, the certificate number with type "00", both encrypted trade
 * passwords, the verification code, the login passwords, the mobile number as account, agreement
 * flag "1", device info and a timestamp. On a SUCCESS return code it first stores the returned
 * customer id and login token in preferences. It then posts "result" and "message" to the owner's
 * handler; a null response posts "noResponse" instead.
 */
package com.galnefen.sevenpay.app;

import android.os.Bundle;
import android.os.Message;

import com.galnefen.sevenpay.remotecall.HttpClientService;
import com.galnefen.sevenpay.remotecall.bean.RegisterRequest;
import com.galnefen.sevenpay.remotecall.bean.RegisterResponse;
import com.galnefen.sevenpay.util.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

class RegisterRunnable implements Runnable {
	
	final CashierRegisterFragment owner;
	
	RegisterRunnable(CashierRegisterFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		try {
			Message msg2 = new Message();
			Bundle b = new Bundle();
			RegisterRequest request = new RegisterRequest();
			request.setCustName(owner.realName);
			request.setCertifyType("00");
			request.setCertifyNo(owner.idNumber);
			request.setTradePwd(owner.encryptedPassword1);
			request.setReTradePwd(owner.encryptedPassword2);
			request.setVerifyCode(owner.verifyCode);
			request.setPassword(owner.password);
			request.setRePassword(owner.rePassword);
			request.setAccount(owner.mobile);
			request.setIsAgree("1");
			request.setClientInfo(DeviceInfo.getDeviceInfo(owner.context));
			request.setClientType("ANDROID");
			request.setLoginTime(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));

			HttpClientService clientService = new HttpClientService(owner.context);
			RegisterResponse response = (RegisterResponse) clientService
					.sendRequest(request);
			
			if (response == null) {
				// 后台服务挂了
				b.putBoolean("noResponse", true);
				b.putString("message", "后台繁忙，稍后重试哦");
			} else {
				boolean result = "SUCCESS".equalsIgnoreCase(response.getReturnCode());
				if (result) {
					// Both values are stored before the message is sent, so they already exist
					// when RegisterHandler reacts to success; TradeResultQueryRunnable later reads
					// DXCFG_SEVENPAY_CUST_ID.
					DeviceInfo.setPreference(owner.context, "DXCFG_SEVENPAY_CUST_ID", response.getCustId());
					DeviceInfo.setPreference(owner.context, "DXCFG_SEVENPAY_LOGIN_TOKEN", response.getNewToken());
				}
				b.putBoolean("result", result);
				b.putString("message", response.getReturnMessage());
			}
			msg2.setData(b);
			owner.handler.sendMessage(msg2);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
