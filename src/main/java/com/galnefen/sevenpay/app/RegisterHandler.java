/*
 * Turns the Bundle posted by RegisterRunnable into UI on the handler's thread. The progress dialog
 * in payCallback is dismissed first in every case. When there was no response, the message is
 * shown as it is. A failure message is shown with the prefix "注册失败：". Success opens PayActivity
 * and finishes the hosting activity.
 */
package com.galnefen.sevenpay.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galnefen.sevenpay.dialog.ToastUtil;

class RegisterHandler extends Handler {
	
	final CashierRegisterFragment owner;
	
	RegisterHandler(CashierRegisterFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message messge) {
		super.handleMessage(messge);
		owner.payCallback.dismiss();
		// Stops once the fragment is detached, because there is no activity left to show toasts or
		// start screens.
		if (owner.getActivity() == null) return;

		// 处理注册结果
		Bundle b = messge.getData();
		boolean result = b.getBoolean("result");
		String message = b.getString("message");
		boolean noResponse = b.getBoolean("noResponse");
		
		if (noResponse) {
			ToastUtil.showToast(owner.getActivity(), message, null);
		} else {
			if (result) {
				Intent intent = new Intent();
				intent.setClass(owner.getActivity(), PayActivity.class);
				owner.getActivity().startActivity(intent);
				owner.getActivity().finish();
			} else {
				ToastUtil.showToast(owner.getActivity(), "注册失败：" + message, null);
			}
		}
	}
}
