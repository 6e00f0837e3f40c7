/*
 * Shows a booking web page in a WebView and connects a JavaScript call from that page to a native
 * order-list request. onCreate inflates the layout and runs init, which configures the WebView and
 * then either reports that there is no network or calls post. post exposes the shared JsInterface
 * to the page as "JSInterface2", installs CarportPageClient and loads the menu list for the stored
 * mobile number. When any other page finishes loading, CarportPageClient hides the top-right
 * button and gives the bridge a CloseDeviceListener, so a page call to javaFunction ends in
 * getCloseDeviceList.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.BaseBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.network2.NetworkUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;

public class CarportReserveWebActivity extends BaseActivity {
	WebView webview;
	ProgressBar webProgress;
	private LinearLayout load_failed_layout;
	// 设置一个js接口。
	private JsInterface JSInterface2;
	Handler handler;

	/**
	 * The bridge object is built once here, so every post call registers the same instance and any
	 * listener set on it survives reloads.
	 */
	public CarportReserveWebActivity() {
		JSInterface2 = new JsInterface();
		handler = new CarportReserveHandler(this);
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void init() {
		top_right_tv.setText("我的预订");
		top_right_tv.setVisibility(View.VISIBLE);
		webview = (WebView) findViewById(R.id.webview);
		this.load_failed_layout = (LinearLayout) findViewById(R.id.load_failed_layout);
		setTopTitle("我要预订");
		webProgress = (ProgressBar) findViewById(R.id.webProgress);
		WebSettings wSet = webview.getSettings();
		wSet.setJavaScriptEnabled(true);
		// 不使用缓存
		wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置用户滑动到网页边缘时没有蓝色阴影
		webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		webview.setWebChromeClient(new CarportReserveChromeClient(this));
		// post replaces this client with CarportPageClient, so it stays in effect only until post
		// first runs.
		webview.setWebViewClient(new CarportReserveWebViewClient(this));
		// Without a network both views are hidden and nothing loads. post is the only loader, and
		// onClick also calls it for the load_failed_layout id.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(getResources().getString(R.string.no_network),
					this);
			webview.setVisibility(View.GONE);
			webProgress.setVisibility(View.GONE);
		} else {
			post();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void post() {
		webview.setVisibility(View.VISIBLE);
		webProgress.setVisibility(View.VISIBLE);
		webview.getSettings().setJavaScriptEnabled(true);
		// Registered on every post call under the same name, so each new registration replaces the
		// object the page sees.
		webview.addJavascriptInterface(JSInterface2, "JSInterface2");
		webview.setWebViewClient(new CarportPageClient());
		String mobile = SettingsStore.getStringSetting("mobile", "");
		// The same string is rebuilt in CarportPageClient for comparison, so the two must stay
		// identical. If no mobile is stored, the query value is empty.
		String url = PathAddress.getUrlPath() + "/book/menuListfs.do?mobile=" + mobile;
		LogUtils.i(url + "------");
		webview.loadUrl(url);
	}

	public void getCloseDeviceList() {
		BaseBean requestBean = new BaseBean();
		requestBean.setBase();
		// The safecode is the request's system type, then its app version, then a fixed suffix,
		// passed through SafeCodeUtil.encode. The request is handed to LogicListenerRegistry with
		// a callback bound to this activity.
		String safecode = new StringBuilder().append(requestBean.getSysType())
				.append(requestBean.getAppVer()).append("SCHEDULE_ORDER_SALT_PLACEHOLDER").toString();
		requestBean.setSafecode(SafeCodeUtil.encode(safecode));
		LogicListenerRegistry.register(LogicEnum.SearchScheduleOrderList.setRequestData(requestBean),
				new CarportReserveCloseDeviceCallBack(this));
	}

	class CarportPageClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			String mobile = SettingsStore.getStringSetting("mobile", "");
			String targeturl = PathAddress.getUrlPath() + "/book/menuListfs.do?mobile=" + mobile;
			// This is an exact string match, so any redirect or extra query parameter counts as
			// another page. Until a non-menu page has finished loading, the bridge has no
			// listener, and javaFunction does nothing.
			if (url.equals(targeturl)) {
				top_right_tv.setVisibility(View.VISIBLE);
			} else {
				JSInterface2.setWvClientClickListener(new CloseDeviceListener());
				top_right_tv.setVisibility(View.GONE);

			}
		}
	}

	class CloseDeviceListener implements JsInterface.JsEventListener {

		@Override
		public void onCloseRequested() {
			// Android calls JavascriptInterface methods on the WebView's bridge thread, so this
			// request starts off the UI thread.
			getCloseDeviceList();

		}

	}

	@OnClick({ R.id.load_failed_layout, R.id.base_top_right_tv })
	public void onClick(View view) {
		int i = view.getId();
		switch (i) {
		case R.id.load_failed_layout:
			post();
			break;
		case R.id.base_top_right_tv:
			// WEBFLAG 1 makes CommonWebActivity load the my-order list page.
			Intent intent_c = new Intent(this, CommonWebActivity.class);
			Bundle bundle_c = new Bundle();
			bundle_c.putInt("WEBFLAG", 1);
			intent_c.putExtras(bundle_c);
			startActivity(intent_c);
			break;
		default:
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
		// The back key steps through WebView history first, and closes the activity only when
		// there is no earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
