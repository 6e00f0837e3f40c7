/*
 * Row click listener for OrdersAdapter that passes its fixed position to the adapter listener's
 * onPostOrder.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.view.View;

class OrderClickListener implements View.OnClickListener {
	final OrdersAdapter adapter;
	private final int position;

	OrderClickListener(OrdersAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onPostOrder(position);
	}
}
