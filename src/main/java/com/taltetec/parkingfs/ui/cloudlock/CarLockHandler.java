/*
 * Runs list updates for CarCloudLock on the handler's thread. Message 0 refreshes the rows and
 * shows the empty-list view when carInfoList is empty. Message 1 starts a new car query.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CarLockHandler extends Handler {
	final CarCloudLock cloudLock;

	CarLockHandler(CarCloudLock activity) {
		cloudLock = activity;
	}

	@Override
	public void handleMessage(Message _msg) {
		switch (_msg.what) {
			case 0:
				if (cloudLock.carInfoList.size() > 0) {
					cloudLock.no_msg.setVisibility(View.GONE);
				} else {
					cloudLock.no_msg.setVisibility(View.VISIBLE);
				}
				cloudLock.carCloudLockAdapter.notifyDataSetChanged();
				break;
			case 1:
				cloudLock.queryCar();
				break;
			default:
				break;
		}
	}
}
