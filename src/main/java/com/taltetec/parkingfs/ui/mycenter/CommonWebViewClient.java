package com.taltetec.parkingfs.ui.mycenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 通用webView 响应网络无法连接触发方法
 * @see WebViewClient
 */
class CommonWebViewClient extends WebViewClient {

    final CommonWebActivity activity;

    CommonWebViewClient(CommonWebActivity commonWebActivity) {
        this.activity = commonWebActivity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Any load error hides both the bar and the page, so the screen shows neither a broken
        // page nor a stuck bar.
        activity.webProgress.setVisibility(View.GONE);
        activity.webview.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links stay inside this WebView through loadUrl, which is then the only load.
        view.loadUrl(url);
        return true;
    }
}
