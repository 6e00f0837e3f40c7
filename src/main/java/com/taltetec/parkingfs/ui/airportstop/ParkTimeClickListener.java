/*
 * Opens the shared time picker at the current time, first setting pickTarget to 1 so the picked
 * time goes into parkTimeText.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.view.View;

import java.util.Date;

class ParkTimeClickListener implements View.OnClickListener {
	final AirportStopDialog dialog;
	
	ParkTimeClickListener(AirportStopDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.pickTarget=1;
		dialog.timePicker.show(new Date());
	}
}
