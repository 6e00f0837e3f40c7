/*
 * Handles a tap on a collected lot's button. It builds map bounds from the user's current
 * position, taking array index 0 as longitude and index 1 as latitude, to the lot's parsed
 * coordinates. It then initializes the shared MapPresenter with the adapter's context.
 */
package com.taltetec.parkingfs.ui.collection;

import android.view.View;

import com.dratavik.parkingwelogic.bean.response.CollectParkingQueryListRespBean;
import com.taltetec.parkingfs.base.MapControl;
import com.taltetec.parkingfs.base.MapPresenter;

class ParkingCollectClickListener implements View.OnClickListener {
	final CollectParkingAdapter adapter;
	private final CollectParkingQueryListRespBean.CollectParkingListInfo info;

	ParkingCollectClickListener(CollectParkingAdapter adapter, CollectParkingQueryListRespBean.CollectParkingListInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		MapControl.Bounds bounds = new MapControl.Bounds();
		Double[] myLocation = MapPresenter.getInstance().getMyLocation();
		bounds.minLng = myLocation[0];
		bounds.minLat = myLocation[1];
		// parseDouble throws NumberFormatException if the stored coordinate text is not numeric.
		bounds.maxLng = Double.parseDouble(info.getLng());
		bounds.maxLat = Double.parseDouble(info.getLat());
		MapPresenter.getInstance().init(adapter.context, bounds);
	}
}
