package com.taltetec.parkingfs.ui.parkingrecords;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener for the payment time link.
 * <p>
 * Shows a dialog listing the payment times.
 */
class PaymentTimeClickListener implements View.OnClickListener {

	final ParkingDetailsActivity activity;

	private final String[] items;

	PaymentTimeClickListener(ParkingDetailsActivity activity,String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View arg0) {
		
		AlertDialog.Builder bulider = new AlertDialog.Builder(activity);
		bulider.setTitle("缴费时间").setItems(items, null)
				.setNegativeButton("确定", null).show();
	}

}
