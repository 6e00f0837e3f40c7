/*
 * Passes down, up and move touches on the keyboard's GL view to the native handle and acts on the
 * code it returns. -1 and -3 consume the event, -2 closes the activity, and any other value counts
 * as a content change. On a change it may redraw placeholder spaces on SDK 10, may close the
 * keyboard once the length reaches maxLength, and broadcasts the new length within this app so the
 * matching PEEditText redraws its mask.
 */
package com.melvitix.powerenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

class KbdTouchListener implements View.OnTouchListener {
	
	final PEKbdActivity activity;

	KbdTouchListener(PEKbdActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			int ret = this.activity.jni.touchEvent(event.getAction(), event.getX(), event.getY());
			if (this.activity.vibrateEnabled) {
				// Vibrates for 50 ms only on a down touch that returned -1, and only when the
				// launching field enabled vibration.
				if (ret == -1 && event.getAction() == MotionEvent.ACTION_DOWN) {
					this.activity.vibrator = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);
					this.activity.vibrator.vibrate(50);
				}
			}
			if (ret == -1 || ret == -3) {
				return true;
			} else if (ret == -2) {
				this.activity.finish();
			} else {
				if (PEKbdActivity.getSdkVersion() == 10) {
					// One space per typed character, e.g. length 3 gives three spaces.
					this.activity.hintView.setText("");
					for (int i = 0; i < this.activity.jni.getPlaintextLength(); i++)
						this.activity.hintView.append(" ", 0, 1);
				}
				if (this.activity.closeWhenMax == true) {
					if (this.activity.maxLength == this.activity.jni.getPlaintextLength()) {
						this.activity.finish();
					}
				}
				Intent intent1 = new Intent();
				intent1.setAction("com.melvitix.powerenter.action.Send_msg");
				intent1.setPackage(this.activity.getPackageName());
				intent1.putExtra("PEKbdInfo", "kbdchanged");
				intent1.putExtra("PEKbdName", this.activity.editName);
				intent1.putExtra("length", this.activity.jni.getPlaintextLength());
				this.activity.sendBroadcast(intent1);
			}
		}
		// Ignored actions, -2 and change codes all return false.
		return false;
	}
}
