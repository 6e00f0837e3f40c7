/*
 * Click listener bound to one row that forwards its fixed position to the adapter's callback. The
 * callback is read at click time, so one set after the row was bound still receives the click.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {
	final AirportStopAdapter adapter;
	private final int position;

	AdapterClickListener(AirportStopAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onItemAction(position);
	}
}
