package com.taltetec.parkingfs.ui.parkingrecords;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener for the payment time link in the find-mode details.
 * <p>
 * Shows a dialog listing the payment times.
 */
class FindPaymentTimeClickListener implements View.OnClickListener {

	final ParkingDetailsFindActivity activity;

	private final String[] items;

	FindPaymentTimeClickListener(ParkingDetailsFindActivity activity,String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View arg0) {
		
		AlertDialog.Builder bulider = new AlertDialog.Builder(activity);
		// The given items are shown as an unclickable list titled payment time, closed by a single
		// button.
		bulider.setTitle("缴费时间").setItems(items, null)
				.setNegativeButton("确定", null).show();
	}

}
