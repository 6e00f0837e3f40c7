package com.taltetec.parkingfs.ui.parkingrecords;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener for the coupon detail link.
 * <p>
 * Shows a dialog listing the coupon usage details.
 */
class CouponDetailClickListener implements View.OnClickListener{

	final ParkingDetailsActivity activity;

	private final String[] items;
	CouponDetailClickListener(ParkingDetailsActivity activity,String[] items){
		this.activity = activity;
		this.items = items;
	}
	@Override
	public void onClick(View arg0) {
		AlertDialog.Builder bulider = new AlertDialog.Builder(activity);
		bulider.setTitle("抵用详情").setItems(items, null)
				.setNegativeButton("确定", null).show();
	}
}
