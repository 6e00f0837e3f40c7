/*
 * Receives a location result for LocationHelper and first stops the helper's client, so the client
 * runs only from requestLocation() until the next result. It then passes a non-null location to
 * the helper's callback, or reports failure for null.
 */
package com.taltetec.parkingfs.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lidroid.xutils.util.LogUtils;

class LocationReceiver implements BDLocationListener {
	final LocationHelper helper;

	LocationReceiver(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (helper.client != null) {
			helper.client.stop();
		}
		if (location != null) {
			LogUtils.v("定位成功。。。");
			helper.callback.onLocationReceived(location);
		} else {
			helper.callback.onLocationFailed();
		}
	}
}
