/*
 * Click handler that finishes MainMapListActivity, which returns to whatever screen opened it.
 */
package com.taltetec.parkingfs.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final MainMapListActivity activity;

	FinishClickListener(MainMapListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();

	}

}
