/*
 * Click handler for the advert page's skip action: it opens MainMapActivity and finishes the
 * advert activity, so Back does not return to it.
 */
package com.taltetec.parkingfs.ui;

import android.content.Intent;
import android.view.View;

class AdverSkipClickListener implements View.OnClickListener {

	final AdverPageActivity activity;

	AdverSkipClickListener(AdverPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity, MainMapActivity.class));
		this.activity.finish();
	}
}
