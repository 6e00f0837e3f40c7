/*
 * Keeps CarCloudLock's selected car ids in step with the row checkboxes: a permitted check adds
 * the id, and an uncheck removes it.
 */
package com.taltetec.parkingfs.ui.cloudlock;

class CarLockToggleListener implements CarCloudLock.CarLockListener {
	final CarCloudLock cloudLock;

	CarLockToggleListener(CarCloudLock activity) {
		cloudLock = activity;
	}

	@Override
	public void onLockSuccess(String str) {
		cloudLock.carID.add(str);
	}

	@Override
	public void onLockFailure(String str) {
		cloudLock.carID.remove(str);
	}
}
