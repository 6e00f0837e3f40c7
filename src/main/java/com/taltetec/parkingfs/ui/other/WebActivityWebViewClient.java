/*
 * Decides where navigations from WebViewActivity's page go. http and https pages stay in the
 * WebView, other links go to the system, and a failed load hides the page and its progress bar.
 */
package com.taltetec.parkingfs.ui.other;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.util.LogUtils;

class WebActivityWebViewClient extends WebViewClient {
    //当加载的页面需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，

    //则返回true,否则返回false
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.i("-----000000000");
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // The scheme check ignores case. Any other scheme, for example tel: or mailto:, is handed
        // to the system as an ACTION_VIEW intent.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            view.loadUrl(url);
            return true;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            LogUtils.i("-----000000000 " + url);
        }
        return true;
    }
    
    //当页面加载发生错误时会回调，我们可以根据应用来决定是否在webview上显示出错页面
    @Override
    public void onReceivedError(WebView view,
    		int errorCode, String description, String failingUrl) {
    	LogUtils.i("-----1111111");
    	activity.webProgress.setVisibility(View.GONE);
    	activity.webview.setVisibility(View.GONE);
    }
final WebViewActivity activity;
    
    WebActivityWebViewClient(WebViewActivity webViewActivity){
    	activity = webViewActivity;
    }
	
}
