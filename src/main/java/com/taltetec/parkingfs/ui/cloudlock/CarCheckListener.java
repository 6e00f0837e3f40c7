package com.taltetec.parkingfs.ui.cloudlock;

import android.widget.CompoundButton;

import com.dratavik.parkingwelogic.bean.info.CarInfo;

/**
 * Checkbox listener to support multiple car lock.
 * When a checkbox is turned on, a controllable car is added to the car id list;
 * otherwise a no-permission dialog is shown.
 *
 */
class CarCheckListener implements CompoundButton.OnCheckedChangeListener {

	final CarCloudLockAdapter adapter;
	private final int position;
	private final CarCloudLockAdapter.ViewHolder holder;

	/**
	 * id is the list position, not a car ID.
	 */
	CarCheckListener(CarCloudLockAdapter carCloudLockAdapter, int id, CarCloudLockAdapter.ViewHolder v) {
		this.adapter = carCloudLockAdapter;
		this.position = id;
		this.holder = v;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking always calls onLockFailure, even for a car never added. That includes the
		// uncheck DialogCallback makes after the no-permission dialog.
		if (isChecked) {
			if (((CarInfo) adapter.carList.get(position)).getIsControl() == 1) {
				adapter.carIdListener.onLockSuccess(((CarInfo) adapter.carList.get(position)).getCarID());
			} else {
				adapter.showNoPermissionDialog(holder);
			}
		} else {
			adapter.carIdListener.onLockFailure(((CarInfo) adapter.carList.get(position)).getCarID());
		}
	}
}
