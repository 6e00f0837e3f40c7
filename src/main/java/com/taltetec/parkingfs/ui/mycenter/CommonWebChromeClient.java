/*
 * Drives CommonWebActivity's webProgress bar from page load progress, showing it on each update
 * and hiding it once a load reports 100.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lidroid.xutils.util.LogUtils;

/**
 * 通用webView 用来响应进度条百分比
 * @see WebChromeClient
 */
class CommonWebChromeClient extends WebChromeClient {

    final CommonWebActivity activity;

    CommonWebChromeClient(CommonWebActivity commonWebActivity) {
        activity = commonWebActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.webProgress.setProgress(newProgress);
        LogUtils.i("----sss-----"+newProgress);
        activity.webProgress.setVisibility(View.VISIBLE);
        // At 100 the bar is shown and then hidden in the same call, so it ends GONE; any later
        // call below 100, such as for a new page, makes it visible again.
        if (newProgress == 100) {
            activity.webProgress.setVisibility(View.GONE);
        }
    }
}
