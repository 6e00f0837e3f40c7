/*
 * Receives the date chosen in the dialog's shared time picker and writes it, formatted to the
 * minute, into the row that opened the picker.
 */
package com.taltetec.parkingfs.ui.airportstop;

import com.taltetec.parkingfs.ui.view.timepopupwindow.TimePopupWindow;

import java.util.Date;

class TimePickedListener implements TimePopupWindow.DateSelectListener {
	
	final AirportStopDialog dialog;
	
	TimePickedListener(AirportStopDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onDateSelect(Date date) {
		// pickTarget 1 is the parking row and 2 the check row; any other value, such as the
		// initial 0, drops the pick.
		if (dialog.pickTarget == 1) {
			dialog.parkTimeText.setText(AirportStopDialog.formatTime(date));
		} else if (dialog.pickTarget == 2) {
			dialog.checkTimeText.setText(AirportStopDialog.formatTime(date));
		}
	}

}
