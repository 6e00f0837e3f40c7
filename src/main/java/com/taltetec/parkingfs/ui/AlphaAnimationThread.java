/*
 * Background loop that repeatedly loads the activity's animation, posts a what=0 message carrying
 * the pass count to the activity's handler, and sleeps for that animation's duration, until the
 * activity's isOver flag at index is set.
 */
package com.taltetec.parkingfs.ui;

import android.os.Message;
import android.view.animation.AnimationUtils;

import com.taltetec.parkingfs.R;

class AlphaAnimationThread extends Thread {
	final IntroduceActivity activity;
	private final int index;
	private final int repeatCount;

	AlphaAnimationThread(IntroduceActivity activity, int index, int repeatCount) {
		super();
		this.activity = activity;
		this.index = index;
		this.repeatCount = repeatCount;
	}

	@Override
	public void run() {
		int count = 0;
		while (!activity.isOver[index]) {
			activity.animation = AnimationUtils.loadAnimation(activity, R.anim.alphaanimation);
			Message msg = new Message();
			msg.what = 0;
			msg.arg1 = count;
			activity.handler.sendMessage(msg);// 此时的activity不能使用this
			try {
				sleep(activity.animation.getDuration());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			count++;
			// With repeatCount 3, counts 0, 1 and 2 are posted. A zero or negative repeatCount
			// never matches, so only isOver being set elsewhere stops the loop.
			if (count == this.repeatCount) {
				activity.isOver[index] = true;
			}
		}
	}
}
