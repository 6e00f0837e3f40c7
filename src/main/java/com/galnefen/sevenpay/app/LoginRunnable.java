/*
 * Performs the login call off the UI thread. It reads the account and password fields and builds a
 * LoginRequest with device id, device info, client type and a timestamp. It then sends the request
 * and posts the outcome to the owner's loginHandler as the Bundle entries "noResponse", "result"
 * and "message". Any exception, including one caused by a detached fragment, is printed and
 * nothing is posted.
 */
package com.galnefen.sevenpay.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.galnefen.sevenpay.remotecall.HttpClientService;
import com.galnefen.sevenpay.remotecall.bean.LoginRequest;
import com.galnefen.sevenpay.remotecall.bean.LoginResponse;
import com.galnefen.sevenpay.util.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

class LoginRunnable implements Runnable {
	
	final LoginFragment owner;
	
	LoginRunnable(LoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		try {
			// getActivity() returns null once the fragment is detached, and the call on it then
			// throws into the catch below.
			Context context = owner.getActivity().getApplicationContext();
			// Every space is removed, so an account typed as "138 0013 8000" is sent as
			// "13800138000".
			owner.account = owner.accountInput.getText().toString().replaceAll(" ", "");
			owner.password = owner.passwordInput.getText().toString();
			
			Message msg = new Message();
			Bundle b = new Bundle();
	
			LoginRequest loginRequest = new LoginRequest();
			loginRequest.setAccount(owner.account);
			loginRequest.setPassword(owner.password);
			loginRequest.setMac(DeviceInfo.getDeviceId2(context));
			loginRequest.setClientType("ANDROID");
			loginRequest.setClientInfo(DeviceInfo.getDeviceInfo(context));
			// The pattern yields a 17-digit timestamp: 4 digits of year, five 2-digit fields and 3
			// digits of milliseconds.
			loginRequest.setLoginTime(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
			
			HttpClientService clientService = new HttpClientService(context);
			LoginResponse loginResponse = (LoginResponse) clientService.sendRequest(loginRequest);
			if (loginResponse == null) {
				b.putBoolean("noResponse", true);
				b.putString("message", "后台繁忙，稍后重试");
				Log.e("CashierLoginFragment.class", "SERVER IS DOWN");
			} else {
				// Only a return code equal to SUCCESS, ignoring case, counts as a successful
				// login; noResponse stays false on this path.
				b.putBoolean("result", "SUCCESS".equalsIgnoreCase(loginResponse.getReturnCode()));
				b.putString("message", loginResponse.getReturnMessage());
			}
			msg.setData(b);
			owner.loginHandler.sendMessage(msg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
