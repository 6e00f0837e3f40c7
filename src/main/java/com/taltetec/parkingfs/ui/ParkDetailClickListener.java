/*
 * Click handler for a row's detail action: it passes the row position, fixed when the listener was
 * built, to getParkDetailMethod.
 */
package com.taltetec.parkingfs.ui;

import android.view.View;

class ParkDetailClickListener implements View.OnClickListener {

	final MainMapListActivity.ParkListAdapter owner;
	private final int position;

	ParkDetailClickListener(MainMapListActivity.ParkListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.owner.activity.getParkDetailMethod(this.position);
	}

}
