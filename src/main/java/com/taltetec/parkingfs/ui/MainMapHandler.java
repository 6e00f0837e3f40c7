/*
 * Maps message codes to MainMapActivity actions: 1 calls switch_on, 2 calls switch_off, and 3 and
 * 4 set the close-device display to true and false. Other codes are ignored.
 */
package com.taltetec.parkingfs.ui;

import android.os.Handler;
import android.os.Message;

class MainMapHandler extends Handler {
	final MainMapActivity activity;

	MainMapHandler(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.switch_on();
				break;
			case 2:
				activity.switch_off();
				break;
			case 3:
				activity.setShowCloseDevice(true);
				break;
			case 4:
				activity.setShowCloseDevice(false);
				break;
			default:
				break;
		}
	}
}
