/*
 * Drives a WheelView's scroll animation one step per message. Each step advances the scroller,
 * moves the wheel by the change since the last step, and reposts itself until the scroller
 * finishes. The message code chosen by whoever starts the loop decides which finishing callback
 * runs.
 */
package com.taltetec.parkingfs.ui.view.timepopupwindow;

import android.os.Handler;
import android.os.Message;

/**
 * Scrolling animation class
 */
class WheelScrollHandler extends Handler
{
	final WheelView wheelView;

	WheelScrollHandler(WheelView wheelView)
	{
		this.wheelView = wheelView;
	}

	@Override
	public void handleMessage(Message msg)
	{
		this.wheelView.scroller.computeScrollOffset();
		int currY = this.wheelView.scroller.getCurrY();
		// Delta is the previous offset minus the new one, e.g. 120 then 100 gives 20.
		int delta = this.wheelView.scrollOffset - currY;
		this.wheelView.scrollOffset = currY;
		if (delta != 0)
		{
			this.wheelView.doScroll(delta);
		}
		// Positions within a pixel of the target count as arrival, so the loop does not keep
		// stepping on sub-pixel remainders.
		if (Math.abs(currY
			- this.wheelView.scroller.getFinalY()) < 1)
		{
			currY = this.wheelView.scroller.getFinalY();
			this.wheelView.scroller.forceFinished(true);
		}
		if (!this.wheelView.scroller.isFinished())
		{
			// Reposting keeps the same what, so the finishing branch stays the one chosen at the
			// start.
			this.wheelView.handler.sendEmptyMessage(msg.what);
		}
		else if (msg.what == 0)
		{
			this.wheelView.onScrollFinished();
		}
		else
		{
			this.wheelView.onScrollStopped();
		}
	}
}
