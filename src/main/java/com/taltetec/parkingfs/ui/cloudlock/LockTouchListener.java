/*
 * Drag handler for the batch lock slider. The view follows horizontal finger movement between the
 * left margin and maxRight and snaps back on release. Releasing it far enough to one side calls
 * batch on CarCloudLock.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class LockTouchListener implements View.OnTouchListener {
	final CarCloudLock cloudLock;
	private final RelativeLayout.LayoutParams params;
	private final int maxRight;
	int downRawX;
	int startLeft;
	int startRight;
	int startTop;
	int startBottom;

	LockTouchListener(CarCloudLock lock,
					  RelativeLayout.LayoutParams layoutParams, int maxRightOffset) {
		this.cloudLock = lock;
		this.params = layoutParams;
		this.maxRight = maxRightOffset;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downRawX = (int) event.getRawX();
				startLeft = v.getLeft();
				startTop = v.getTop();
				startRight = v.getRight();
				startBottom = v.getBottom();
				break;

			case MotionEvent.ACTION_MOVE:
				int changeX = (int) event.getRawX() - downRawX;
				int newLeft = startLeft + changeX;
				int newRight = startRight + changeX;
				if (newLeft < params.leftMargin) {
					newLeft = params.leftMargin;
					newRight = v.getWidth() + newLeft;
				}
				// Clamping keeps the view's width: with a left margin of 20 and a width of 100, a
				// drag to left 5 becomes left 20, right 120.
				if (newRight > maxRight) {
					newRight = maxRight;
					newLeft = newRight - v.getWidth();
				}
				v.layout(newLeft, startTop, newRight, startBottom);
				break;

			case MotionEvent.ACTION_UP:
				changeX = (int) event.getRawX() - downRawX;
				newLeft = startLeft + changeX;
				newRight = startRight + changeX;
				// The release tests use the unclamped position. With a left margin of 20, a left
				// edge below 60 calls batch(1). With maxRight 600, a right edge above about 521.7
				// calls batch(0).
				if (newLeft < params.leftMargin * 3) {
					cloudLock.batch(1);
				}
				if (newRight > maxRight / 1.15) {
					cloudLock.batch(0);
				}
				v.layout(startLeft, startTop, startRight, startBottom);
				break;
		}
		// Returning false lets the view's own touch handling run; MOVE and UP reach this listener
		// only if that handling consumes DOWN.
		return false;
	}
}
