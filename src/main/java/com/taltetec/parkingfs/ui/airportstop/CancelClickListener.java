/*
 * Forwards a tap on an order row's cancel button to the adapter's OrderActionListener as onCancel,
 * using the row position captured when the row was bound.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final OrdersAdapter adapter;
	private final int position;
	
	CancelClickListener(OrdersAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		adapter.listener.onCancel(position);
	}
}
