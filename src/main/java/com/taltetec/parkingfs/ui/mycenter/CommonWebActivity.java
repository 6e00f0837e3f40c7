/*
 * Shows one of three fixed web pages, chosen by the integer extra WEBFLAG. onCreate must run
 * getBundleFlag before init, because getBundleFlag sets the title and the url that post later
 * loads. init configures the WebView and loads the page only when the network is available.
 * Tapping the load-failure layout calls post again with the same url.
 */
package com.taltetec.parkingfs.ui.mycenter;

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
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 常用web页面 主要有 我的预订、我的分享、关于我们等
 * 
 */
public class CommonWebActivity extends BaseActivity implements View.OnClickListener {
	WebView webview;
	ProgressBar webProgress;
	private LinearLayout load_failed_layout;
	/**
	 * This stays empty unless getBundleFlag matches a known flag, and post loads whatever it
	 * holds.
	 */
	private String url = "";

	private int webFlag;

	/**
	 * Flag 1 gives the order list, 2 gives the share list for the stored mobile number, and 3
	 * gives the about page. Any other value, or a missing key, leaves url and the title unchanged.
	 */
	private void getBundleFlag() {
		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("WEBFLAG")) {
			webFlag = bundle.getInt("WEBFLAG");
			PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
			String mobile = SettingsStore.getStringSetting("mobile", "");
			if (webFlag == 1) { // 我的预订
				setTopTitle("我的预订");
				url = PathAddress.getUrlPath() + "/jsp/book/my_order_list_more.jsp";
			} else if (webFlag == 2) {// 我的分享
				setTopTitle("我的分享");
				url = PathAddress.getUrlPath() + "/share/getShareList.do?mobile=" + mobile;
			} else if (webFlag == 3) {// 关于我们
				setTopTitle("关于我们");
				url = PathAddress.getUrlPath() + "/jsp/book/about.jsp";
			}
		}
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void init() {
		webview = (WebView) findViewById(R.id.webview);
		this.load_failed_layout = (LinearLayout) findViewById(R.id.load_failed_layout);
		// The click is wired by hand here, which routes failure taps to onClick below.
		load_failed_layout.setOnClickListener(this);
		webProgress = (ProgressBar) findViewById(R.id.webProgress);
		WebSettings wSet = webview.getSettings();
		wSet.setJavaScriptEnabled(true);
		// 不使用缓存
		wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置用户滑动到网页边缘时没有蓝色阴影
		webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		webview.setWebChromeClient(new CommonWebChromeClient(this));
		webview.setWebViewClient(new CommonWebViewClient(this));
		// When offline, nothing loads and the page views stay hidden until post is triggered.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(getResources().getString(R.string.no_network),
					this);
			webview.setVisibility(View.GONE);
			webProgress.setVisibility(View.GONE);
		} else {
			post();
		}
	}

	/**
	 * Every call reloads from scratch, because init turned off the cache.
	 */
	private void post() {
		webview.setVisibility(View.VISIBLE);
		webProgress.setVisibility(View.VISIBLE);
		LogUtils.i(url + "------");
		webview.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewactivity);
		getBundleFlag();
		init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key walks WebView history before it leaves the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.load_failed_layout:
			post();
			break;
		}
	}
}
