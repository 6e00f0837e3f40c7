package com.taltetec.parkingfs.ui.mycenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 车位预定界面web view 加载失败时隐藏进度条和网页
 * @see WebViewClient
 */
class CarportReserveWebViewClient extends WebViewClient {

    final CarportReserveWebActivity activity;

    CarportReserveWebViewClient(CarportReserveWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // On any load error both the bar and the page are hidden, so neither a broken page nor a
        // stuck bar remains.
        activity.webProgress.setVisibility(View.GONE);
        activity.webview.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links open in this same WebView through loadUrl, which is then the only load.
        view.loadUrl(url);
        return true;
    }
}
