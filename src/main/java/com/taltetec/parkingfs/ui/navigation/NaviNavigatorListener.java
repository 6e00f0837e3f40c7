/*
 * Routes navigation-guidance callbacks back to the owning BNavigatorActivity: a page jump code of
 * 1 or 2 closes the activity, and the start-of-navigation notice dismisses the navigation
 * manager's wait dialog. Every other callback, including yawing, location, sensor, GPS status and
 * NMEA data, is ignored.
 */
package com.taltetec.parkingfs.ui.navigation;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

class NaviNavigatorListener implements IBNavigatorListener {

	final BNavigatorActivity activity;

	NaviNavigatorListener(BNavigatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageJump(int jumpTiger, Object arg) {
		// Codes other than 1 and 2 leave the activity open.
		if (1 == jumpTiger) {
			this.activity.finish();
		} else if (2 == jumpTiger) {
			this.activity.finish();
		}
	}

	@Override
	public void notifyViewModeChanged(int viewMode) {
	}

	@Override
	public void onYawingRequestStart() {
	}

	@Override
	public void onYawingRequestSuccess() {
	}

	@Override
	public void notifyStartNav() {
		BaiduNaviManager.getInstance().dismissWaitProgressDialog();
	}

	@Override
	public void notifyLoacteData(LocData locData) {
	}

	@Override
	public void notifySensorData(SensorData sensorData) {
	}

	@Override
	public void notifyGPSStatusData(int status) {
	}

	@Override
	public void notifyNmeaData(String nmeaData) {
	}

}
