/*
 * Opens the shared time picker at the current time, first setting pickTarget to 2 so the picked
 * time lands in checkTimeText.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.view.View;

import java.util.Date;

class CheckTimeClickListener implements View.OnClickListener {
	
	final AirportStopDialog dialog;
	
	CheckTimeClickListener(AirportStopDialog dialog){
		this.dialog=dialog;
		
	}
	@Override
	public void onClick(View arg0) {
		dialog.pickTarget=2;
		dialog.timePicker.show(new Date());
	}

}
