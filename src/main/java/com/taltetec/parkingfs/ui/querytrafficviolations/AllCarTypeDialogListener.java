/*
 * Handles taps in the car-type pick list: the tapped row index picks a label string, writes it
 * into the activity's selection text view in black, and then has the activity re-check whether its
 * query button may be enabled.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.content.DialogInterface;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.R;

class AllCarTypeDialogListener implements DialogInterface.OnClickListener {
	final VehicleInfoActivity activity;

	AllCarTypeDialogListener(VehicleInfoActivity vehicleInfoActivity) {
		activity = vehicleInfoActivity;
	}

	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		LogUtils.v("----" + which);
		// Indexes 0 to 3 map to the small car, big car, hand car and motorcycle labels, and any
		// other index changes nothing. The label text matters later, because the activity turns it
		// back into a numeric type by comparing strings.
		switch (which) {
		case 0:
			activity.please_select_tv.setText(activity.getResources().getString(R.string.small_car));
			activity.please_select_tv.setTextColor(activity.getResources().getColor(R.color.black));
			activity.buttonCanEnabled();
			break;
		case 1:
			activity.please_select_tv.setText(activity.getResources().getString(R.string.big_car));
			activity.please_select_tv.setTextColor(activity.getResources().getColor(R.color.black));
			activity.buttonCanEnabled();
			break;
		case 2:
			activity.please_select_tv.setText(activity.getResources().getString(R.string.hand_car));
			activity.please_select_tv.setTextColor(activity.getResources().getColor(R.color.black));
			activity.buttonCanEnabled();
			break;
		case 3:
			activity.please_select_tv.setText(activity.getResources().getString(R.string.motorcycle));
			activity.please_select_tv.setTextColor(activity.getResources().getColor(R.color.black));
			activity.buttonCanEnabled();
			break;
		}
	}
}
