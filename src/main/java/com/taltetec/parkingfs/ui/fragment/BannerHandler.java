/*
 * Moves the map fragment's banner pager to the page index carried in each message's what field.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	final BannerScrollThread thread;
	BannerHandler(BannerScrollThread thread) {
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		thread.mapFragment.banner_page.setCurrentItem(msg.what);
	}
}
