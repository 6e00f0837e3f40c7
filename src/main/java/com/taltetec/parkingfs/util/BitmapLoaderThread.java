/*
 * Downloads and decodes one image over HTTP on its own thread, then posts to its BitmapHandler so
 * the callback runs on the caller's Looper.
 */
package com.taltetec.parkingfs.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class BitmapLoaderThread extends Thread {
	private final String url;
	Bitmap bitmap;
	Handler handler;

	BitmapLoaderThread(String path, final AppUpdateHelper.BitmapCallback callback) {
		super();
		this.url = path;
		// Built here on the calling thread, so that thread must have a Looper.
		handler = new BitmapHandler(this, callback);
	}
	@Override
	public void run() {
		try {
			URL networkUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection)networkUrl.openConnection();
			conn.setConnectTimeout(7000);
			conn.connect();
			InputStream inputimages = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputimages);
			// bitmap is set before the message is sent, so the handler reads the finished value.
			// On a bad URL or an I/O error no message is sent and the callback never runs.
			handler.sendEmptyMessage(0);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
