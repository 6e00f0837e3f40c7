/*
 * Shows the web page of a menu entry passed in the intent, in a WebView with JavaScript on and
 * caching off, and lets that page call back into the activity through a JavaScript bridge.
 * onCreate sets the layout and then init reads the menu entry, wires the views and clients, and
 * loads only when a network is available. post either asks for an authorization code first or
 * loads the entry's href with the user's ID and mobile from the INIT preferences as a query
 * string. The bridge parses a JSON list of call entries and hands each to callBack, which can
 * close the screen, redraw, or offer to phone a number.
 */
package com.taltetec.parkingfs.ui.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.info.CallInfo;
import com.dratavik.parkingwelogic.bean.info.MenuInfo;
import com.dratavik.parkingwelogic.bean.request.AuthorizationCodeBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.dratavik.parkingwelogic.network2.NetworkUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled") 
public class WebViewActivity extends BaseActivity implements OnClickListener {

	WebView webview;

	private LinearLayout load_failed_layout;

	ProgressBar webProgress;

	private MenuInfo menuInfo;

	String post;

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled", "NewApi" })
	private void init() {
		// The extra must be present: init reads its title, and post reads its id and href, so a
		// missing menuInfo throws.
		menuInfo = (MenuInfo) this.getIntent().getSerializableExtra("menuInfo");
		webview = (WebView) findViewById(R.id.webview);
		load_failed_layout = (LinearLayout) findViewById(R.id.load_failed_layout);
		load_failed_layout.setOnClickListener(this);
		setTopTitle(menuInfo.getTitle());
		webProgress = (ProgressBar) findViewById(R.id.webProgress);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //去除缓存
		// Pages reach the bridge under the name npc4pw, and callAction is the one method it
		// exposes.
		webview.addJavascriptInterface(new WebActivityJsInterface(),"npc4pw");
		webview.setWebChromeClient(new WebActivityChromeClient(this));
		webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		webview.setWebViewClient(new WebActivityWebViewClient(this));
		// When offline, nothing is loaded and the web view and progress bar are hidden; tapping
		// load_failed_layout later runs post as a retry.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(getResources().getString(R.string.no_network),this);
			webview.setVisibility(View.GONE);
			webProgress.setVisibility(View.GONE);
		} else {
			post();
		}
	}

	/**
	 * Serves both the first load and the retry from onClick, so it shows the web view and progress
	 * bar again before each load.
	 */
	private void post() {
		webview.setVisibility(View.VISIBLE);
		webProgress.setVisibility(View.VISIBLE);
		// Menu id 103 does not load here; getOtherCode sends the request and AuthCodeCallback,
		// which holds this activity, receives the result.
		if (menuInfo.getId().intValue() == 103) {// 此页面需先获取授权码
			getOtherCode();
		} else {
			// For example, userID u1 and mobile 138 give ?userID=u1&mobile=138; a missing key
			// leaves an empty value after its equals sign.
			post="?userID="+PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "")+"&mobile="+PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile", "");
			sendUrl(post);
		}
	}
	/**发送请求*/
	final void sendUrl(String post){
		Log.i("------------", menuInfo.getHref()+"----");
		// The URL is the href with the query string appended as is.
		webview.loadUrl(menuInfo.getHref()+post);
	}
	private Map<String, String> getPost() {
		Map<String, String> map=new TreeMap<String, String>();
		map.put("userID", PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
		map.put("mobile", PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile", ""));
		LogUtils.i(map.toString()+"---");
		return map;
		
	}
	/**
	 * 获取第三方授权码
	 */
	private void getOtherCode(){
		AuthorizationCodeBean codeBean=new AuthorizationCodeBean();
		// The request carries only this system type and the stored user ID.
		codeBean.setSysType(2);
		codeBean.setUserId(PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
		LogicListenerRegistry.register(LogicEnum.AuthorizationCode.setRequestData(codeBean), new AuthCodeCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.load_failed_layout:
			post();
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
	protected void onDestroy() {
		if (webview != null) {
			webview.destroy();
		}
		super.onDestroy();
	}
	public class WebActivityJsInterface {
        
        @JavascriptInterface
        public void callAction(String param) {
            try {
                JSONObject actionParam = new JSONObject(param);
                JSONArray jsonarray = actionParam
                        .getJSONArray("callInfoList");
                int length = jsonarray.length();
                for (int i = 0; i < length; i++) {
                    try {
                        CallInfo callInfo = new CallInfo(
                                jsonarray.getJSONObject(i));
                        callBack(callInfo);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
	private void callBack(CallInfo callInfo){
		// Action -1 closes the activity, 0 asks for a redraw, 2000 offers to call
		// actionParam.mobile when that key exists, and any other type is ignored.
		switch (callInfo.getActionType()) {
        case -1:
        	finish();
            break;
        case 0:
        	// postInvalidate is used because it may be called from a thread other than the UI
        	// thread.
        	webview.postInvalidate();
            break;
        case 2000:
			try {
				if (callInfo.getActionParam().has("mobile")) {
					final String telephoneNumber=callInfo.getActionParam().getString("mobile");
					// The bridge calls in on its own thread; the dialog is built on the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showCallTel(telephoneNumber);
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
            break;
        }
	}
	
	/**
	 * Dials at once with ACTION_CALL rather than opening the dialer; the dialog listener gets this
	 * activity and the number.
	 */
	final void callTel(String phoneNumber) {
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + phoneNumber));
		startActivity(intent);
	}
	
	private void showCallTel(String phoneNumber) {
		UtilDialog dialog = new UtilDialog(WebViewActivity.this,
				R.style.setdialog, new CallTelDialogListener(this, phoneNumber));
		dialog.setBodyText((CharSequence) ("是否呼叫" + phoneNumber + "?"), 0);
		dialog.hideTitleLine();
		dialog.setTitleText("温馨提示", 0);
		dialog.addColoredButtons(new String[] { "呼叫", "取消" },
				new int[] { R.color.green });
		// A touch outside the dialog dismisses it without calling.
		dialog.setCanceledOutside(true);
		dialog.show();
	}
}
