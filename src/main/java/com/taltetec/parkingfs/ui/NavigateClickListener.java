/*
 * Click handler for a parking-list row. It builds Bounds that run from the user's location to that
 * row's parking lot, then passes them with owner.co to MapPresenter.init.
 */
package com.taltetec.parkingfs.ui;

import android.view.View;

import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.base.MapControl.Bounds;

class NavigateClickListener implements View.OnClickListener {

	final MainMapListActivity.ParkListAdapter owner;

	private final int position;

	NavigateClickListener(MainMapListActivity.ParkListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		Bounds bounds = new Bounds();

		// Index 0 is read as longitude and index 1 as latitude; these hold the start point.
		Double[] myLocation = MapPresenter.getInstance()
				.getMyLocation();
		bounds.minLng = myLocation[0];
		bounds.minLat = myLocation[1];
		// The row's lng and lat are strings parsed here, and a non-numeric value throws
		// NumberFormatException.
		bounds.maxLng = Double
				.parseDouble(this.owner.activity.parkingListInfos.get(
						this.position).getLng());
		bounds.maxLat = Double
				.parseDouble(this.owner.activity.parkingListInfos.get(
						this.position).getLat());

		MapPresenter.getInstance().init(
				this.owner.co, bounds);

	}
}
