/*
 * Keeps every navigation of the red-packet page inside its own WebView. When a load fails, it
 * hides both the WebView and the activity's progress bar.
 */
package com.taltetec.parkingfs.ui.other;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.util.LogUtils;

class RedPacketWebViewClient extends WebViewClient {
    //当加载的页面需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，

    //则返回true,否则返回false
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL is loaded in the same WebView, whatever its scheme. Returning true tells the
        // WebView the app has handled the navigation.
        view.loadUrl(url);
        LogUtils.v("-----000000000");
        return true;
    }
    
    //当页面加载发生错误时会回调，我们可以根据应用来决定是否在webview上显示出错页面
    @Override
    public void onReceivedError(WebView view,
    		int errorCode, String description, String failingUrl) {
    	LogUtils.v("-----1111111");
    	activity.webProgress.setVisibility(View.GONE);
    	activity.webview.setVisibility(View.GONE);
    }
    
    final RedPacketWebViewActivity activity;
    
    RedPacketWebViewClient(RedPacketWebViewActivity redPacketWebViewActivity){
    	activity = redPacketWebViewActivity;
    }
	
	 
}
