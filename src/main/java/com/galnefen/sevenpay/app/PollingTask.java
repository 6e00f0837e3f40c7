/*
 * A timer tick that adds one to the owner's pollCount and runs the owner's queryRunnable on a new
 * thread, so the timer thread does not wait for it.
 */
package com.galnefen.sevenpay.app;

import java.util.TimerTask;

class PollingTask extends TimerTask {
	
	final Recharge2Qifenpay owner;
	
	PollingTask(Recharge2Qifenpay owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.pollCount ++;
		Thread pollThread = new Thread(owner.queryRunnable);
		pollThread.start();
	}
}
