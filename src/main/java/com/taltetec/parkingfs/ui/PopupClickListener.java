/*
 * Click handler that passes the tapped view to MainMapListActivity.showPopwindow.
 */
package com.taltetec.parkingfs.ui;

import android.view.View;

class PopupClickListener implements View.OnClickListener {

	final MainMapListActivity activity;

	PopupClickListener(MainMapListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.showPopwindow(v);

	}

}
