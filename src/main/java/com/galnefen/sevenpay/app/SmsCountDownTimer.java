/*
 * Moves owner.sendCodeButton and owner.status between the disabled countdown state and the ready
 * state.
 */
package com.galnefen.sevenpay.app;

import android.graphics.Color;
import android.os.CountDownTimer;

/**
 * Resend countdown of the SMS code button; status is 1 while it runs.
 */
class SmsCountDownTimer extends CountDownTimer {

	final CashierPhoneRegisterFragment owner;

	SmsCountDownTimer(CashierPhoneRegisterFragment owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		owner.status = 1;
		owner.sendCodeButton.setEnabled(false);
		owner.sendCodeButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
		// Shows whole seconds by integer division, e.g. 59999 ms left shows "59秒后重发".
		owner.sendCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
	}

	@Override
	public void onFinish() {
		// CodeHandler also calls this directly when sending the code fails, which resets status to
		// 0.
		owner.status = 0;
		owner.sendCodeButton.setText("获取验证码");
		owner.sendCodeButton.setEnabled(true);
		owner.sendCodeButton.setBackgroundColor(Color.parseColor("#55AAE2"));
	}
}
