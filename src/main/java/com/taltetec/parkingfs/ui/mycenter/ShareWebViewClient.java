/*
 * Keeps ShareParkingWebActivity's pages inside its own WebView and hides both the progress bar and
 * the WebView when a load fails.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 分享车位界面 webView 加载失败或者出错时的处理
 * @see WebViewClient
 */
class ShareWebViewClient extends WebViewClient{

    final ShareParkingWebActivity shareActivity ;

    ShareWebViewClient(ShareParkingWebActivity activity) {
        this.shareActivity = activity;
    }

    /**
     * 当网络无法连接时隐藏进度条和浏览器控件
     */
    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        shareActivity.webProgress.setVisibility(View.GONE);
        shareActivity.webview.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the URL as handled, so the loadUrl above is the only load and the
        // link does not leave for another app.
        return true;
    }

}
