/*
 * Mirrors the web view's page-load progress in the activity's progress bar. Each update sets the
 * value and shows the bar, and reaching 100 hides it.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lidroid.xutils.util.LogUtils;

class CheXingYiChromeClient extends WebChromeClient {
	final CheXingYiWebActivity activity;

	CheXingYiChromeClient(CheXingYiWebActivity cheXingYiWebActivity) {
		activity = cheXingYiWebActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.webProgress.setProgress(newProgress);
		LogUtils.i((new StringBuilder("----sss-----")).append(newProgress).toString());
		// The bar is shown on every update, so a new load after a finished one makes it reappear.
		activity.webProgress.setVisibility(View.VISIBLE);
		if (newProgress == 100)
			activity.webProgress.setVisibility(View.GONE);
	}
}
