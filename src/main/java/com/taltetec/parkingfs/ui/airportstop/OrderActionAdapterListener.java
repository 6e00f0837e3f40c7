/*
 * Connects OrdersAdapter row actions to OrdersActivity and to the list behind the adapter: posting
 * an order opens the activity's order dialog for that index, and deleting removes the entry and
 * redraws.
 */
package com.taltetec.parkingfs.ui.airportstop;

import java.util.List;

class OrderActionAdapterListener implements OrdersAdapter.OrderActionListener {
	
	final OrdersActivity activity;
	private final List orders;
	private final OrdersAdapter adapter;
	
	OrderActionAdapterListener(OrdersActivity activity,List orders,OrdersAdapter adapter){
		this.activity=activity;
		this.orders=orders;
		this.adapter=adapter;
	}
	@Override
	public void onPostOrder(int index) {
		activity.postorderDialog(index);
	}

	@Override
	public void onCancel(int index) {
	}

	@Override
	public void onDelete(int index) {
		// orders must be the list the adapter shows; after removal, notifyDataSetChanged rebuilds
		// the rows and every later position shifts down by one.
		orders.remove(index);
		adapter.notifyDataSetChanged();
	}

}
