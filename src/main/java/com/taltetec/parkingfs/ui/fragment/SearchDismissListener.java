/*
 * When the dialog is dismissed, calls updateAllPop2(true) on the shared MapPresenter and then sets
 * the fragment's search text to the presenter's city name.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.content.DialogInterface;

import com.taltetec.parkingfs.base.MapPresenter;

class SearchDismissListener implements DialogInterface.OnDismissListener {
	
	final MapFragment owner;
	
	SearchDismissListener(MapFragment fragment){
		owner=fragment;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		MapPresenter.getInstance().updateAllPop2(true);
		owner.changeSearchTextContent(MapPresenter.getInstance()
				.getCityName());
	}
}
