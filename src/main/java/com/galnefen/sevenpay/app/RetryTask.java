/*
 * Runs a PaymentTask for the same activity synchronously, on the thread that runs this task.
 */
package com.galnefen.sevenpay.app;

/**
 * Sends the payment once the password is entered.
 */
class RetryTask implements Runnable {

	final PayActivity activity;

	RetryTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new PaymentTask(activity).run();
	}
}
