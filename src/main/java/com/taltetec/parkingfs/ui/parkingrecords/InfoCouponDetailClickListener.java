package com.taltetec.parkingfs.ui.parkingrecords;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener for the coupon detail link in the info detail view.
 * <p>
 * Shows a dialog listing the coupon usage details.
 */
class InfoCouponDetailClickListener implements View.OnClickListener{

	final ParkingDetailsInfoActivity activity;

	private final String[] items;
	InfoCouponDetailClickListener(ParkingDetailsInfoActivity activity,String[] items){
		this.activity = activity;
		this.items = items;
	}
	@Override
	public void onClick(View arg0) {
		AlertDialog.Builder bulider = new AlertDialog.Builder(activity);
		// Coupon entries are listed as given under the coupon detail title, with no item actions.
		bulider.setTitle("抵用详情").setItems(items, null)
				.setNegativeButton("确定", null).show();
	}
}
