/*
 * Reports the end of the wheel animation by posting message 6 to the activity handler, so
 * animationOver runs through that handler and not inside this callback. Start and repeat events
 * are ignored.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.view.animation.Animation;

class WheelAnimationListener implements Animation.AnimationListener
{
	final LotteryActivity activity;
	WheelAnimationListener(LotteryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd (Animation animation)
	{
		activity.myHandler.sendEmptyMessage(6);
	}

	@Override
	public void onAnimationRepeat (Animation animation)
	{
		
	}

	@Override
	public void onAnimationStart (Animation animation)
	{
		
	}
}
