/*
 * Shows the violation query as a web page. init configures the WebView with JavaScript on, cache
 * off and custom chrome and view clients. It loads the page only when a network is available;
 * otherwise it hides the view and the progress bar. post builds the URL from the stored user id, a
 * fixed user_from value and a token derived from both, and it runs again when the load-failed
 * layout is tapped. The back key steps through the page history before leaving the activity.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.network2.NetworkUtils;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.TokenUtils;
import com.taltetec.parkingfs.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CheXingYiWebActivity extends BaseActivity implements View.OnClickListener {

	WebView webview;
	ProgressBar webProgress;
	private LinearLayout load_failed_layout;

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void init() {
		webview = (WebView) findViewById(R.id.webview);
		load_failed_layout = (LinearLayout) findViewById(R.id.load_failed_layout);
		load_failed_layout.setOnClickListener(this);
		setTopTitle(getResources().getString(R.string.violation_of_the_query));
		webProgress = (ProgressBar) findViewById(R.id.webProgress);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);// 允许使用JavaScript
		// With LOAD_NO_CACHE every load goes to the network instead of reusing cached pages.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		webview.setWebChromeClient(new CheXingYiChromeClient(this));// WebChromeClient主要是辅助WebView处理Javascript的对话框、站点图标、站点标题、加载进度条
		webview.setWebViewClient(new CheXingYiWebViewClient(this));
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(
					getResources().getString(R.string.no_network), this);
			webview.setVisibility(View.GONE);
			webProgress.setVisibility(View.GONE);
		} else {
			post();
		}
	}

	private void post() {
		try {
			// Views hidden when no network was found are shown again, so a retry from the failed
			// layout can display the page.
			webview.setVisibility(View.VISIBLE);
			webProgress.setVisibility(View.VISIBLE);
			String user_id = PrefsUtils.getDefaultPrefs().getString(
					"pushAlias", "");
			String user_from = "PARTNER_ID_PLACEHOLDER";
			// The token is computed over the user id followed by user_from, the same two values
			// that are sent in clear in the URL.
			String checkCodeStr = user_id + user_from;
			String token = TokenUtils.encrypt(checkCodeStr, "");
			// Encoded so that any characters in the token that are reserved in a query string do
			// not break the parameters.
			token = URLEncoder.encode(token, "UTF-8");
			LogUtils.i(user_id + "------");
			String urlPath = PathAddress.getUrlPath() + "/illegal?user_from=" + user_from
					+ "&user_id=" + user_id + "&token=" + token ;
			webview.loadUrl(urlPath);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.load_failed_layout:
			post();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewactivity);
		init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first; only when no history is left does the
		// activity handle it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();// 返回前一个页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
