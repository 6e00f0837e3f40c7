/*
 * Handler for IntroduceActivity. A what=0 message makes the allImageView entry at arg1 visible and
 * starts the activity's shared animation on it.
 */
package com.taltetec.parkingfs.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

class IntroduceHandler extends Handler {
	final IntroduceActivity activity;

	IntroduceHandler(IntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// AlphaAnimationThread sends arg1 values from 0 to repeatCount−1, so allImageView
			// needs that many entries.
			case 0:
				((ImageView) activity.allImageView.get(msg.arg1)).setVisibility(View.VISIBLE);
				((ImageView) activity.allImageView.get(msg.arg1)).startAnimation(activity.animation);
				break;
			case 1:
				int finished = msg.arg2;

				break;
		}
	}
}
