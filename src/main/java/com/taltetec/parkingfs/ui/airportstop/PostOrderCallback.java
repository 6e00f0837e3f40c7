/*
 * Adapter item callback that opens the order dialog for the tapped row by calling postorderDialog
 * with its position.
 */
package com.taltetec.parkingfs.ui.airportstop;

class PostOrderCallback implements
		AirportStopAdapter.ItemActionCallback {
	final AirportStopActivity activity;

	PostOrderCallback(AirportStopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemAction(int position) {
		activity.postorderDialog(position);
	}
}
