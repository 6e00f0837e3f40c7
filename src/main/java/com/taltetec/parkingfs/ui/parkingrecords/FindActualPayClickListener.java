package com.taltetec.parkingfs.ui.parkingrecords;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener for the actual payment detail link.
 * <p>
 * Shows a dialog listing the actual payments.
 */
class FindActualPayClickListener implements View.OnClickListener {

	final ParkingDetailsFindActivity activity;

	private final String[] items;

	FindActualPayClickListener(ParkingDetailsFindActivity activity,String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View arg0) {
		AlertDialog.Builder bulider = new AlertDialog.Builder(activity);
		// Items are listed as given under the actual payment title; taps on entries do nothing.
		bulider.setTitle("实际缴费").setItems(items, null)
				.setNegativeButton("确定", null).show();
	}

}
