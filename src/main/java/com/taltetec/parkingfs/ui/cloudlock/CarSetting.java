/*
 * Click handler on the cloud-lock screen that starts VerifyCloudLockActivity with the "type" extra
 * set to ResetType.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.content.Intent;
import android.view.View;

/**
 * "手势设置": verify the current gesture before setting a new one.
 */
class CarSetting implements View.OnClickListener {

	final CarCloudLock cloudLock;

	CarSetting(CarCloudLock activity) {
		cloudLock = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(cloudLock, VerifyCloudLockActivity.class);
		// The receiving screen reads this extra to choose its mode.
		intent.putExtra("type", VerifyCloudLockActivity.ResetType);
		cloudLock.startActivity(intent);
	}
}
