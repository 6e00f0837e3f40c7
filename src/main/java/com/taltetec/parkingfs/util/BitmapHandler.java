/*
 * Delivers a BitmapLoaderThread's bitmap to its BitmapCallback on the Looper of the thread that
 * built the handler. Any message triggers the callback with whatever loader.bitmap holds.
 */
package com.taltetec.parkingfs.util;

import android.os.Handler;
import android.os.Message;

//获取网络图片的回调
class BitmapHandler extends Handler {

	private final AppUpdateHelper.BitmapCallback callback;
	final BitmapLoaderThread loader;

	BitmapHandler(BitmapLoaderThread loader, final AppUpdateHelper.BitmapCallback callback) {
		super();
		this.loader = loader;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		callback.onBitmapLoaded(loader.bitmap);
	}
}
