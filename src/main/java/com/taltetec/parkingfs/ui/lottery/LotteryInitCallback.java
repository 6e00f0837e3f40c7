/*
 * Dialog button callback for the lottery screen: button 0 runs initDataMethod on the activity, and
 * any other button does nothing.
 */
package com.taltetec.parkingfs.ui.lottery;

import com.taltetec.parkingfs.util.UtilDialog;

class LotteryInitCallback implements UtilDialog.ButtonCallback
{
	final LotteryActivity activity;
	LotteryInitCallback(LotteryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onButtonClick (int buttonId)
	{
		switch (buttonId) {
			case 0:
				activity.initDataMethod();
				break;
			default:
				break;
		}
	}
}
