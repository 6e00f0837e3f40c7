/*
 * Background loop that posts message 7 to the activity handler every 200 ms while canChange is
 * true, so the marquee is redrawn on the handler's thread.
 */
package com.taltetec.parkingfs.ui.lottery;

class WheelRefreshThread extends Thread
{
	final LotteryActivity activity;
	WheelRefreshThread(LotteryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run ()
	{
		// canChange is read on each pass, so setting it to false ends the thread after its current
		// sleep.
		while (activity.canChange) {
			activity.myHandler.sendEmptyMessage(7);
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
