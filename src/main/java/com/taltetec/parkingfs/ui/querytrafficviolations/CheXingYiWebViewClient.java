/*
 * Keeps link navigation inside the activity's web view by loading each URL itself. On a load error
 * it hides both the progress bar and the web view.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CheXingYiWebViewClient extends WebViewClient{
	final CheXingYiWebActivity activity;

	CheXingYiWebViewClient(CheXingYiWebActivity cheXingYiWebActivity) {
		activity = cheXingYiWebActivity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			activity.webProgress.setVisibility(View.GONE);
			activity.webview.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			// Returning true tells the web view that this code has handled the URL.
			return true;
		}
		
	}
