/*
 * Runs on whatever thread calls it and opens Recharge2Qifenpay from the pay page as a new
 * activity.
 */
package com.galnefen.sevenpay.app;

import android.content.Intent;

/**
 * 「立即充值」: opens the top-up page.
 */
class RechargeTask implements Runnable {

	final PayActivity activity;

	RechargeTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, Recharge2Qifenpay.class));
	}
}
