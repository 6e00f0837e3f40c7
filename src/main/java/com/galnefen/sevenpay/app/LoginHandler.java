/*
 * Turns the Bundle posted by LoginRunnable into UI on the handler's thread. The loading dialog is
 * dismissed before anything else, even when the fragment is already detached. When there was no
 * response or the login failed, the message is shown as a toast. On success the order details held
 * by the fragment are forwarded to PayActivity, and then the hosting activity finishes.
 */
package com.galnefen.sevenpay.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galnefen.sevenpay.dialog.ToastUtil;

class LoginHandler extends Handler {
	
	final LoginFragment owner;
	
	LoginHandler(LoginFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		owner.loadingDialog.dismiss();
		super.handleMessage(msg);
		// A detached fragment has no activity, so stop before showing toasts or starting
		// activities.
		if (owner.getActivity() == null) return;
		
		Bundle b = msg.getData();
		boolean result = b.getBoolean("result");
		boolean noResponse = b.getBoolean("noResponse");
		String message = b.getString("message");
		
		if (noResponse) {
			ToastUtil.showToast(owner.getActivity(), message, null);
		} else if (result) {
			Intent intent = new Intent();
			intent.putExtra("orderInfo", owner.orderInfo);
			intent.putExtra("orderId", owner.orderId);
			intent.putExtra("merchant", owner.merchant);
			intent.putExtra("prodName", owner.prodName);
			intent.putExtra("orderAmount", owner.orderAmount);
			intent.setClass(owner.getActivity(), PayActivity.class);
			owner.startActivity(intent);
			owner.getActivity().finish();
		} else {
			ToastUtil.showToast(owner.getActivity(), message, null);
		}
	}
}
