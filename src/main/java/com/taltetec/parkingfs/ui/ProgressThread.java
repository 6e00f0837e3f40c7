/*
 * Every 50 ms, posts a what=1 message to IntroduceActivity's handler until the activity's isOver
 * flag at index is set.
 */
package com.taltetec.parkingfs.ui;

import android.os.Message;

class ProgressThread extends Thread {
	final IntroduceActivity activity;
	private final int index;

	ProgressThread(IntroduceActivity activity, int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		int count = 0;
		while (!activity.isOver[index]) {
			Message msg = new Message();
			msg.what = 1;
			// Passes 0 to 24 send arg1 = count×4, from 0 up to 96, with arg2 0. Pass 25 sends arg1
			// 50 and arg2 1, and sets the flag itself, which ends the loop.
			if (count < 25) {
				msg.arg1 = count * 4;
				msg.arg2 = 0;
			} else {
				msg.arg1 = 50;
				msg.arg2 = 1;
				activity.isOver[index] = true;
			}
			activity.handler.sendMessage(msg);// 此时的activity不能使用this
			try {
				sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			count++;
		}
	}
}
