/*
 * Handles a tap in the character grid: the tapped string becomes the dialog's characterText and
 * the grid sheet is dismissed.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class CharacterItemClickListener implements AdapterView.OnItemClickListener {
	final AirportStopDialog dialog;
	private final ArrayAdapter<String> adapter;

	CharacterItemClickListener(AirportStopDialog dialog,ArrayAdapter<String> adapter){
		this.dialog=dialog;
		this.adapter=adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Reads the item from the same adapter the grid shows, so the position maps straight to
		// the chosen string.
		dialog.characterText.setText(adapter.getItem(position));
		dialog.selectDialog.dismiss();
	}

}
