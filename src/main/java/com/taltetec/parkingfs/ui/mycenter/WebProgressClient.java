/*
 * Copies a WebView's load progress into the progress bar of ShareParkingWebActivity, showing the
 * bar on each update and hiding it once progress reaches 100.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lidroid.xutils.util.LogUtils;

class WebProgressClient extends WebChromeClient {
	final ShareParkingWebActivity activity;
	WebProgressClient(ShareParkingWebActivity activity){
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.webProgress.setProgress(newProgress);
		LogUtils.i("----sss-----"+newProgress);
		// Shown again on every update, so a later page load makes the bar visible after an earlier
		// load hid it.
		activity.webProgress.setVisibility(View.VISIBLE);
			if(newProgress==100){
				activity.webProgress.setVisibility(View.GONE);
		}
	}
}
