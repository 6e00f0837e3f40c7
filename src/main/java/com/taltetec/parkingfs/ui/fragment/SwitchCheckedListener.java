/*
 * Stores the offline-map tip setting as the inverse of the switch: checking it turns the tip off,
 * and unchecking it turns the tip on.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.widget.CompoundButton;

import com.taltetec.parkingfs.util.SettingsStore;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final MapFragment owner;
	
	SwitchCheckedListener(MapFragment fragment){
		owner=fragment;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingsStore.setOfflineMapTip(!isChecked);//开关状态和下载提示,刚好相反
	}
}
