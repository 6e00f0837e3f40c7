/*
 * Does the same as AdverSkipClickListener but as a Runnable, so it can be posted: it opens
 * MainMapActivity and then finishes the advert page.
 */
package com.taltetec.parkingfs.ui;

import android.content.Intent;

class AdverSkipRunnable implements Runnable {

	final AdverPageActivity activity;

	AdverSkipRunnable(AdverPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.startActivity(new Intent(this.activity,
				MainMapActivity.class));
		this.activity.finish();
	}

}
