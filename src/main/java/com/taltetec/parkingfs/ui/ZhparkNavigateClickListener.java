/*
 * Does the same as NavigateClickListener but for the zhparkingInfo list. The bounds run from the
 * user's location (index 0 longitude, index 1 latitude) to the lot's coordinates split out of its
 * jwd string, and then go to MapPresenter.init with owner.co.
 */
package com.taltetec.parkingfs.ui;

import android.view.View;

import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.base.MapControl.Bounds;

class ZhparkNavigateClickListener implements View.OnClickListener {
	final MainMapListActivity.SignParkListAdapter owner;
	private final int position;

	ZhparkNavigateClickListener(MainMapListActivity.SignParkListAdapter owner,
			int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		Bounds bounds = new Bounds();

		Double[] myLocation = MapPresenter
				.getInstance().getMyLocation();
		bounds.minLng = myLocation[0];
		bounds.minLat = myLocation[1];
		// Text before the comma is longitude and text after it is latitude; for 120.5,30.25,
		// maxLng is 120.5 and maxLat is 30.25.
		bounds.maxLng = Double.parseDouble(this.owner.activity.zhparkingInfo
				.get(this.position).getJwd()
				.substring(0,
						this.owner.activity.zhparkingInfo.get(this.position).getJwd()
								.indexOf(",")));
		bounds.maxLat = Double.parseDouble(this.owner.activity.zhparkingInfo
				.get(this.position).getJwd()
				.substring(this.owner.activity.zhparkingInfo.get(this.position).getJwd().indexOf(",") + 1));

		MapPresenter.getInstance().init(
				this.owner.co, bounds);

	}
}
