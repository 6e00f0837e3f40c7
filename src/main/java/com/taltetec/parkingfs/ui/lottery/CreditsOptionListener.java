/*
 * Handles the two buttons of a dialog on the credits detail screen: button 0 calls the activity's
 * isCanOnclick, button 1 opens PrizeActivity, and other indexes do nothing.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.content.Intent;

import com.taltetec.parkingfs.util.UtilDialog.ButtonCallback;

class CreditsOptionListener implements ButtonCallback {

	CreditsOptionListener(final CreditsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(int which) {
		switch (which) {
		case 0: {
			activity.isCanOnclick();
			break;
		}
		case 1: {
			Intent intent = new Intent(activity, PrizeActivity.class);
			activity.startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	final CreditsDetailActivity activity;
}
