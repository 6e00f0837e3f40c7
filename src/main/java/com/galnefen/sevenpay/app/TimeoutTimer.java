/*
 * CountDownTimer whose onTick does nothing. On finish it cancels the success dialog if there is
 * one. When a password dialog exists, it also clears the input, cancels that dialog and finishes
 * the activity's context as an Activity.
 */
package com.galnefen.sevenpay.app;

import android.app.Activity;
import android.os.CountDownTimer;

/**
 * 倒数执行类
 */
class TimeoutTimer extends CountDownTimer {
	final PayActivity activity;

	/** 构造函数 */
	public TimeoutTimer(PayActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	/** {@inheritDoc} */
	@Override
	public void onFinish() {
		if (activity.successDialog != null) {
			// (倒数完成后,自动关闭提示框) 「交易成功」显示隐藏
			activity.successDialog.cancel();
		}
		// Finishing depends only on passwordDialog being non-null; with just a success dialog, the
		// activity stays open.
		if (activity.passwordDialog != null) {
			activity.passwordInput.clearText();
			activity.passwordDialog.cancel();
			((Activity) activity.context).finish();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onTick(long millisUntilFinished) {
	}
}
