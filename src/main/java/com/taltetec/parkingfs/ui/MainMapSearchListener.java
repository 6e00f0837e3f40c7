/*
 * Bridges MapSearchManager callbacks to MainMapListActivity: a located point reloads the list,
 * other messages go to its handler, and events are ignored.
 */
package com.taltetec.parkingfs.ui;

import android.os.Message;

import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.util.MessageCallback;

class MainMapSearchListener implements MessageCallback {

	final MainMapListActivity activity;

	MainMapSearchListener(MainMapListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocate(double latitude, double longitude) {
		Double[] myLoc = MapPresenter.getInstance().getMyLocation();
		// Index 0 of the user's location is sent as longitude and index 1 as latitude, with type
		// 2.
		activity.listData("" + longitude, "" + latitude, "" + myLoc[0], "" + myLoc[1], 2);
	}

	@Override
	public void onMessage(Message msg) {
		// 把搜索返回的消息转发给handler
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onEvent(String curr, int len) {

	}

}
