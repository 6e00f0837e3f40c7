/*
 * Lets a user type or speak a destination address. The top-right pay action then searches for it
 * as a place in the saved city and forwards the result to CallDriverServerActivity. Login gates
 * this step: a logged-out user is sent to UserLogin, and onResume restarts the search once login
 * has succeeded. Each search starts a SearchTimeoutTask watchdog thread that shares the isloding
 * and waittime fields, while results come back through CreateOrderLocationCallback, which
 * searchInit registers with MapSearchManager.
 */
package com.taltetec.parkingfs.ui.driver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.ui.search.MapSearchManager;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.LocationHelper;
import com.taltetec.parkingfs.util.MessageCallback;
import com.taltetec.parkingfs.util.SpeechRecognitionManager;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;

public class CreateOrder extends BaseActivity {

	@ViewInject(R.id.order_location)
	EditText order_location;

	@ViewInject(R.id.useraddress_delete)
	ImageView useraddress_delete;

	@ViewInject(R.id.speech_button)
	private ImageButton speech_button;

	@ResInject(id = R.string.pay_order, type = ResType.String)
	private String pay_order_str;

	@ResInject(id = R.color.green, type = ResType.Color)
	private int top_right_text_color;

	@ViewInject(R.id.service_price)
	private TextView service_price;

	/**
	 * Set when toPay sends the user to log in; onResume and orderDriver clear it, so the search
	 * resumes at most once per login trip.
	 */
	private boolean isToLogin = false;
	private ProgressDialog searchDialog = null;

	@OnClick({R.id.useraddress_delete, R.id.speech_button, R.id.service_price})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.useraddress_delete:
			order_location.setText("");
			break;
		case R.id.speech_button:
			speechShow();
			break;
		case R.id.service_price:
			toPrice();
			break;
		default:
			break;
		}
	}

	/**
	 * Request code for CallDriverServerActivity, checked in onActivityResult.
	 */
	public static final int REQUSET = 1;
	String address;
	ArrayList<String> location_point;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createorder);

		init();
	}

	/**
	 * Shared with the watchdog thread: true while a search is pending; clearing it tells the
	 * watchdog to stop early.
	 */
	boolean isloding = false;
	/**
	 * Search timeout watchdog: after waittime seconds of searching it stops the search and reports
	 * that nothing was found. It stops early once isloding turns false.
	 */
	Runnable runnable = new SearchTimeoutTask(this);

	Thread myThread = null;

	protected void startSearchPoiMethod(String query) {
		// Clears the previous result so a stale point cannot be forwarded if this search finds
		// nothing.
		location_point = null;
		ToastUtils.cancel();
		// An empty query only shows a toast; no watchdog, dialog or search starts.
		if (query.equals("")) {
			ToastUtils.showToast("检索关键字不能为空~~", PWApp.getInstance());
		}
		else {

			if (!AppUpdateHelper.isNetworkAvailable(this)) {
				Toast.makeText(this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
			} else {
				MapSearchManager.getInstance(this).initSuggestion();
				// A previous watchdog may still be running, so clearing the flag signals it to
				// stop before a new one starts.
				if (myThread != null) { // 如果myThread的线程存在，就是说刚刚发起过定位
					isloding = false;
				}
				try {
					// The 101 ms pause on the calling thread gives the old watchdog time to see
					// the cleared flag before the flag is set true again for the new search.
					Thread.sleep(101);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				isloding = true;

				myThread = new Thread(runnable);
				myThread.start();

				// 弹出加载框
				showSearchDialogMethod();

				// Searches in the city saved under "city" in preferences, falling back to "深圳"
				// when none is stored.
				MapSearchManager.getInstance(this).searchPoiInCity(PrefsUtils.getPrefs(PrefsFile.INIT).getString("city", "深圳"),
						query);
			}
		}
	}

	/**
	 * Seconds the watchdog waits for a search result.
	 */
	int waittime = 3;
	/**
	 * Like runnable and searchChange, this is built in a field initializer with this activity, so
	 * it exists before onCreate runs.
	 */
	Handler handler = new LocationMessageHandler(this);
	private MessageCallback searchChange = new CreateOrderLocationCallback(this);

	private void searchInit() {
		// 搜索加载框
		searchDialog = new ProgressDialog(this);
		searchDialog.setTitle("");
		searchDialog.setMessage("检索中,请稍后...");
		searchDialog.setCancelable(true);

		// Registers searchChange as the receiver of search results; init calls this from onCreate,
		// before any search can start.
		MapSearchManager.getInstance(this).init(searchChange);
	}

	final void cancelSearchDialogMethod() {
		if (searchDialog != null && searchDialog.isShowing()) {
			searchDialog.dismiss();
		}
	}

	private void showSearchDialogMethod() {
		if (searchDialog != null && !searchDialog.isShowing()) {
			searchDialog.show();
		}
	}

	private void speechInit() {
		SpeechRecognitionManager.getInstance().init(this);

	}

	private void speechShow() {
		SpeechRecognitionManager.getInstance().startListening(new VoiceInputListener(this));
	}

	private void init() {
		setTopTitle(getResources().getString(R.string.createorder));
		top_right_tv.setText(pay_order_str);
		top_right_tv.setVisibility(View.VISIBLE);

		locationInit();
		speechInit();
		searchInit();

		order_location.addTextChangedListener(new OrderLocationWatcher(this));
	}

	private void locationInit() {
		LogUtils.i("---开始执行");
		OrderLocateListener orderLocationImpl = new OrderLocateListener(this);
		// Starts a location request whose results go to OrderLocateListener.
		LocationHelper.getInstance().init(this, orderLocationImpl).requestLocation();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 from the driver screen closes this screen as well; other results leave it
		// open.
		if (requestCode == CreateOrder.REQUSET && resultCode == 2) {
			finish();
		}
	}

	@Override
	protected void top_right_onClick() {
		super.top_right_onClick();
		toPay();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the speech recognizer that speechInit set up.
		SpeechRecognitionManager.getInstance().release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		/** 未登录状态跳转至登录界面，登录完成时返回调用接口 **/
		if (isToLogin && AppUpdateHelper.isLoggedIn()) {
			/** 登录后用户不取消且返回后进行代叫司机操作 **/
			isToLogin = false;
			// Runs only when the user went to log in from toPay and is now logged in, so a
			// cancelled login does not trigger a search.
			startSearchPoiMethod(order_location.getText().toString().trim());
		}
	}

	final void orderDriver() {
		Intent intent = new Intent(this, CallDriverServerActivity.class);
		intent.putExtra("order_address", order_location.getText().toString().trim());
		LogUtils.i("---" + order_location.getText().toString().trim());
		// location_point is set by CreateOrderLocationCallback before this runs.
		intent.putStringArrayListExtra("location_point", location_point);
		isToLogin = false;
		startActivityForResult(intent, REQUSET);
	}

	private void toPay() {
		/*** 登录注册模块 **/
		if (!AppUpdateHelper.isLoggedIn()) {
			startActivity(new Intent(this, UserLogin.class));
			// Setting the flag after starting login tells the next onResume to continue the order.
			isToLogin = true;
		} else {
			/*** 单例地址搜索 **/
			startSearchPoiMethod(order_location.getText().toString().trim());
		}
	}

	/**
	 * 调转到服务价格
	 */
	private void toPrice() {
		Intent intent = new Intent(this, DrivePriceChargeActivity.class);
		// Passes the address field as "city"; DrivePriceChargeActivity uses it as the initial city
		// to match.
		intent.putExtra("city", address);
		startActivity(intent);
	}
}
