/*
 * Shows the share-parking web page in a WebView, loaded from the server path with the stored
 * mobile number as a query parameter. onCreate sets the layout and calls init, which turns on
 * JavaScript, turns off caching, adds the progress client, and loads the page only when the
 * network is up. The top-right "我的分享" button opens CommonWebActivity with WEBFLAG 2, and it is
 * visible only while that first URL is on screen. The back key steps back through WebView history
 * before it leaves the activity.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.network2.NetworkUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 
 * 分享停车网页界面
 * 
 */
public class ShareParkingWebActivity extends BaseActivity{

	/**
	 * Tapping this layout calls post() again, which reloads the page.
	 */
	private LinearLayout load_failed_layout;
	WebView webview;
	/**
	 * Package-private because WebProgressClient sets its progress and hides it at 100.
	 */
	ProgressBar webProgress;
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void init(){
		top_right_tv.setText("我的分享");
		top_right_tv.setVisibility(View.VISIBLE);
		webview=(WebView)findViewById(R.id.webview);
		load_failed_layout=(LinearLayout)findViewById(R.id.load_failed_layout);
		setTopTitle(getResources().getString(R.string.shareparking_title));
		webProgress= (ProgressBar) findViewById(R.id.webProgress);
		
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);//支持JavaScript
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);	
		webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		webview.setWebChromeClient(new WebProgressClient(ShareParkingWebActivity.this));
		// post() replaces this client with ShareParkingPageClient, so it stays in place only when
		// the network is down at start.
		webview.setWebViewClient(new ShareWebViewClient(ShareParkingWebActivity.this));

		if(!NetworkUtils.isNetworkAvailable(this)){
			ToastUtils.showToast(getResources().getString(R.string.no_network), this);
			webview.setVisibility(View.GONE);
			webProgress.setVisibility(View.GONE);

		}else{
			post();
		}
	}
	
	private void post(){
		webview.setVisibility(View.VISIBLE);
		webProgress.setVisibility(View.VISIBLE);
		// Set on every load; its onPageFinished rebuilds the URL from the next line and compares
		// it, so the two strings must be built the same way.
		webview.setWebViewClient(new ShareParkingPageClient());
		String url=PathAddress.getUrlPath() + "/share/passByValueMobile.do?mobile="+ SettingsStore.getStringSetting("mobile", "");
		LogUtils.i(url+"------");
		webview.loadUrl(url);
	}
	@OnClick({R.id.base_top_right_tv,R.id.load_failed_layout})
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.base_top_right_tv:
			Intent intent = new Intent(this,CommonWebActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("WEBFLAG", 2); 
			intent.putExtras(bundle);
			startActivity(intent);

			break;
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
		boolean flag = false;
		// The back key is consumed only when there is history to go back to; every other key goes
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) { // 表示按返回键时的操作
			webview.goBack(); // 后退
			flag=true;
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	class ShareParkingPageClient extends WebViewClient{
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if(url.equals(PathAddress.getUrlPath() + "/share/passByValueMobile.do?mobile="+SettingsStore.getStringSetting("mobile", ""))){
				top_right_tv.setVisibility(View.VISIBLE);
			}else{
				top_right_tv.setVisibility(View.GONE);
			}
		}
	}
	

}
