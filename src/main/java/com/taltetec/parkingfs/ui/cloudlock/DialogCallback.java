/*
 * Unchecks the row's checkbox when the no-permission dialog is dismissed or its button is pressed,
 * so the box of a car without control rights returns to unchecked.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import com.taltetec.parkingfs.util.UtilDialog;

class DialogCallback implements UtilDialog.DismissCallback {
	final CarCloudLockAdapter adapter;
	private final CarCloudLockAdapter.ViewHolder holder;

	DialogCallback(CarCloudLockAdapter adapter, CarCloudLockAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onDismiss() {
		holder.checkBox.setChecked(false);
	}

	@Override
	public void onButtonClick(int which) {
		holder.checkBox.setChecked(false);
	}
}
