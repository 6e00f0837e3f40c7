/*
 * Opens the map for one list row. The click builds a bounds box with the user's position from
 * MapPresenter as its min corner and the chosen lot's coordinates as its max corner, then passes
 * it to MapPresenter.init with the adapter's context.
 */
package com.taltetec.parkingfs.ui.parkinglist;

import android.view.View;

import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean;
import com.taltetec.parkingfs.base.MapControl;
import com.taltetec.parkingfs.base.MapPresenter;

	class NavClickListener implements View.OnClickListener {
		final FreeParkListActivity.ParkListAdapter adapter;
		private final int position;

		NavClickListener(FreeParkListActivity.ParkListAdapter adapter,int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			MapControl.Bounds bound = new MapControl.Bounds();
			Double[] myLoca = MapPresenter.getInstance().getMyLocation();
			bound.minLng = myLoca[0];
			bound.minLat = myLoca[1];
			// getItem reads the activity's current parking list
			bound.maxLng = Double.parseDouble(((ParkingListRespBean.ParkingListInfo) adapter.getItem(position)).getLng());
			bound.maxLat = Double.parseDouble(((ParkingListRespBean.ParkingListInfo) adapter.getItem(position)).getLat());
			MapPresenter.getInstance().init(adapter.context,bound);
		}
		
	}
