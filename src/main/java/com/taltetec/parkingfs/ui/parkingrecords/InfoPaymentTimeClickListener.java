package com.taltetec.parkingfs.ui.parkingrecords;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener for the payment time link in the info detail view.
 * <p>
 * Shows a dialog listing the payment times.
 */
class InfoPaymentTimeClickListener implements View.OnClickListener {

	final ParkingDetailsInfoActivity activity;

	private final String[] items;

	InfoPaymentTimeClickListener(ParkingDetailsInfoActivity activity,String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View arg0) {
		
		AlertDialog.Builder bulider = new AlertDialog.Builder(activity);
		// The given payment times are listed without item clicks, closed by a single button.
		bulider.setTitle("缴费时间").setItems(items, null)
				.setNegativeButton("确定", null).show();
	}

}
