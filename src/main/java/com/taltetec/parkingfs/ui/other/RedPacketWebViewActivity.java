/*
 * Shows a web page whose base address comes from the "href" intent extra, with the stored userID
 * and mobile appended as query parameters. init() wires the WebView, its clients and a JavaScript
 * bridge, then either loads the page or hides it when there is no network; tapping the failure
 * layout repeats the load. Page script sends JSON action lists to callAction. Action 1000 stores
 * its CallInfo and opens the login screen, and later, when the activity resumes while logged in,
 * the script function named by that CallInfo is called with the userID.
 */
package com.taltetec.parkingfs.ui.other;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.dratavik.parkingwelogic.network2.NetworkUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled") public class RedPacketWebViewActivity extends BaseActivity implements OnClickListener {
	WebView webview;
	private LinearLayout load_failed_layout;
	ProgressBar webProgress;
	/**
	 * Query string appended to href; post() rebuilds it on every load.
	 */
	private String post;
	/**需要请求的地址*/
	private String href;
	private CallInfo callInfo;
	private String funcName;
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled", "NewApi" })
	private void init(){
		href=this.getIntent().getStringExtra("href");
		LogUtils.v("抢红包地址："+href);
		webview=(WebView)findViewById(R.id.webview);
		load_failed_layout=(LinearLayout)findViewById(R.id.load_failed_layout);
		load_failed_layout.setOnClickListener(this);
		// The title comes from the stored preference red_pager_title and falls back to a string
		// resource when that preference is absent.
		setTopTitle(PrefsUtils.getPrefs(PrefsFile.INIT).getString("red_pager_title", this.getResources().getString(R.string.everyday_get_red_pakget)));
		webProgress=(ProgressBar)findViewById(R.id.webProgress);
		WebSettings settings= webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //去除缓存
		// Page script reaches RedPacketJsInterface under the global name npc4pw. Its
		// @JavascriptInterface methods are called on a WebView background thread, not on the UI
		// thread.
		webview.addJavascriptInterface(new RedPacketJsInterface(), "npc4pw");
		webview.setWebChromeClient(new RedPacketChromeClient(this));
		webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		webview.setWebViewClient(new RedPacketWebViewClient(this));
		// Without a network, the WebView and bar are hidden and nothing is loaded; a tap on the
		// failure layout retries through post().
		if(!NetworkUtils.isNetworkAvailable(this)){
			ToastUtils.showToast(this.getResources().getString(R.string.no_network),this);
			webview.setVisibility(View.GONE);
			webProgress.setVisibility(View.GONE);
		}else{
				post();
		}
	}
	/**
	 * 发送请求
	 * */
	private void post(){
		webview.setVisibility(View.VISIBLE);
		webProgress.setVisibility(View.VISIBLE);
		// Missing preferences become empty strings, so a user with nothing stored gets
		// "?userID=&mobile=".
		post="?userID="+PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "")+"&mobile="+PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile", "");
		sendUrl(post);
	}
	/**发送请求*/
	private void sendUrl(String post){
		Log.v("------------", href+post+"----");
		webview.loadUrl(href+post);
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
	public class RedPacketJsInterface {
        
        @JavascriptInterface
        public void callAction(String param) {
        	LogUtils.v("-----------"+param);
            try {
                // Expects {"callInfoList":[...]}. Malformed JSON, a missing key or a non-object
                // entry ends the whole call, while an entry whose CallInfo constructor throws
                // IllegalAccess or IllegalArgument is skipped and the loop goes on.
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
	/**
	 * Dispatches one action. -1 closes the activity, 0 requests a redraw, and 1000 keeps the
	 * CallInfo for onResume and opens UserLogin; other types are ignored.
	 */
	private void callBack(CallInfo callInfo){
		switch (callInfo.getActionType()) {
        case -1:
            this.finish();
            break;
        case 0:
            webview.postInvalidate();
            break;
        case 1000:
			this.callInfo=callInfo;
			startActivity(new Intent(this.getApplicationContext(), UserLogin.class));
            break;
        default:
            break;
        }
	}
	@Override
	protected void onResume() {
		// Runs on every resume while isLogin is true, including the first resume after onCreate.
		// If callInfo has not been set, the exception is caught and funcName keeps its previous
		// value.
		if(PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false)){
			try {
				funcName=callInfo.getFuncName();
				LogUtils.v("funcName："+funcName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String userId=PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
			JSONObject jsonObject=new JSONObject();
			try {
				jsonObject.put("userID", userId);
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
			if(jsonObject==null){
				return;
			}
			/**将userID返回给js*/
			webview.loadUrl("javascript:(function(n,a){var o=window,p=n.split('.');for(var i=0;i<p.length-1;i++){o=o[p[i]];}o[p[p.length-1]](a);})("
					+jsString(funcName)+","+jsString(jsonObject.toString())+".length?JSON.parse("+jsString(jsonObject.toString())+"):null)");
		}
		super.onResume();
	}
	private static String jsString(String value){
		return JSONObject.quote(value).replace("%", "\\u0025");
	}
	
}
