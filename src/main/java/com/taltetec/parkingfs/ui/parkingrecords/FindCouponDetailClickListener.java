package com.taltetec.parkingfs.ui.parkingrecords;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener for the coupon detail link in the find-mode details.
 * <p>
 * Shows a dialog listing the coupon usage details.
 */
class FindCouponDetailClickListener implements View.OnClickListener{

	final ParkingDetailsFindActivity activity;

	private final String[] items;
	FindCouponDetailClickListener(ParkingDetailsFindActivity activity,String[] items){
		this.activity = activity;
		this.items = items;
	}
	@Override
	public void onClick(View arg0) {
		AlertDialog.Builder bulider = new AlertDialog.Builder(activity);
		// Coupon entries are listed as given; the dialog only offers a confirm button.
		bulider.setTitle("抵用详情").setItems(items, null)
				.setNegativeButton("确定", null).show();
	}
}
