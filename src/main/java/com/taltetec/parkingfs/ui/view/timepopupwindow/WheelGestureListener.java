/*
 * Turns touch gestures on a WheelView into wheel motion. A press halts any running scroll, and a
 * drag moves the wheel directly. A fling starts the view's scroller and hands the animation to the
 * view's message loop. It reads and writes the view's scroller, offsets and flags directly.
 */
package com.taltetec.parkingfs.ui.view.timepopupwindow;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Scrolling listener class
 */
class WheelGestureListener extends
	GestureDetector.SimpleOnGestureListener
{
	final WheelView wheelView;

	WheelGestureListener(WheelView wheelView)
	{
		this.wheelView = wheelView;
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		// When the wheel is not touchable, the down event is reported as unhandled and nothing is
		// stopped.
		if (wheelView.touchable)
		{
			this.wheelView.scroller.forceFinished(true);
			this.wheelView.stopScrollAnimation();
			return true;
		}
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
		float velocityX, float velocityY)
	{
		// Rebases scrollOffset to the absolute pixel position so the fling starts from where the
		// wheel is shown; e.g. item 3 at height 40 with itemOffset 5 gives 125.
		this.wheelView.scrollOffset = this.wheelView.currentItem
			* this.wheelView.getItemHeight()
			+ this.wheelView.itemOffset;
		// A cyclic wheel may fling without bound. Otherwise the range runs from 0 to item count
		// times item height, e.g. 10 items of 40 px allow 0 to 400.
		int maxY = this.wheelView.cyclic ? 2147483647
			: this.wheelView.adapter.getItemsCount()
				* this.wheelView.getItemHeight();
		int minY = this.wheelView.cyclic ? -maxY : 0;
		// The cast applies to -velocityY before the integer division, so a velocity of 1001.5
		// becomes -1001 and then -500.
		this.wheelView.scroller.fling(0,
			this.wheelView.scrollOffset, 0,
			(int) -velocityY / 2, 0, 0, minY, maxY);
		// Message 0 starts the animation loop, which ends in onScrollFinished rather than
		// onScrollStopped.
		this.wheelView.setNextMessage(0);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
		float distanceX, float distanceY)
	{
		this.wheelView.cancelFling();
		this.wheelView.doScroll((int) -distanceY);
		return true;
	}
}
