/*
 * Builds a new single-choice AlertDialog from R.array.all_car_type on each show, with the item set
 * by refreshList checked. A pick first closes the dialog, then passes the index and its label to
 * the CarTypeChosenListener.
 */
package com.taltetec.parkingfs.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.querytrafficviolations.CarTypeChosenListener;

/**
 * Chooser of the car type over R.array.all_car_type; reports the chosen index and label.
 */
public class CarTypeDialog {

	private final Context context;
	private final CarTypeChosenListener listener;
	/**
	 * Starts at 0, so the first type is checked until refreshList sets another index.
	 */
	private int selected;

	public CarTypeDialog(Context context, CarTypeChosenListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void refreshList(int selected) {
		this.selected = selected;
	}

	public void show() {
		final String[] types = context.getResources().getStringArray(R.array.all_car_type);
		new AlertDialog.Builder(context).setSingleChoiceItems(types, selected, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				listener.onCarTypeSelected(which, types[which]);
			}
		}).show();
	}
}
