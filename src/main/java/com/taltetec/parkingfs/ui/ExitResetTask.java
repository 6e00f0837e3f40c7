/*
 * Timer task that, when it runs, sets the given MainMapActivity's canExit flag back to false.
 */
package com.taltetec.parkingfs.ui;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
	final MainMapActivity activity;

	ExitResetTask(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.canExit = false;
	}
}
