/*
 * Handles the phone-register fragment's server results on the UI thread, turning each message code
 * into a UI change; msg.obj carries the server text shown in toasts.
 */
package com.galnefen.sevenpay.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.galnefen.sevenpay.ResIds;
import com.galnefen.sevenpay.dialog.ToastUtil;

/**
 * Results of register step 1: 100 server down, 101/102 SMS code sent or not, 201/202 the account
 * check passed (on to step 2) or not.
 */
class CodeHandler extends Handler {

	final CashierPhoneRegisterFragment owner;

	CodeHandler(CashierPhoneRegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed before the activity check, so the spinner closes even if the
		// fragment was detached meanwhile.
		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
		// A detached fragment has no activity for toasts or a fragment manager, so the result is
		// dropped.
		if (owner.getActivity() == null) return;
		String message = (String) msg.obj;
		switch (msg.what) {
		case 100:
		case 102:
			if (owner.countDownTimer != null) {
				owner.countDownTimer.cancel();
				// cancel() alone does not call onFinish(), so onFinish() is called here to
				// re-enable the send-code button at once.
				owner.countDownTimer.onFinish();
			}
			ToastUtil.showToast(owner.getActivity(), message, null);
			break;
		case 101:
			ToastUtil.showToast(owner.getActivity(), message, "验证码已发送");
			break;
		case 201:
			Bundle bundle = new Bundle();
			bundle.putString("mobile", owner.phone);
			bundle.putString("verifyCode", owner.smsCode);
			bundle.putString("password", owner.password);
			bundle.putString("rePassword", owner.confirmPassword);
			CashierRegisterFragment fragment = new CashierRegisterFragment();
			fragment.setArguments(bundle);
			FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();
			transaction.replace(ResIds.fragmentContainer, fragment);
			// Pressing Back returns to step 1 with its input.
			transaction.addToBackStack(null);
			transaction.commit();
			break;
		case 202:
			ToastUtil.showToast(owner.getActivity(), message, "注册失败");
			break;
		}
	}
}
