/*
 * Mirrors page-load progress of the red-packet WebView onto the activity's progress bar, and hides
 * the bar once loading reaches 100.
 */
package com.taltetec.parkingfs.ui.other;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lidroid.xutils.util.LogUtils;

class RedPacketChromeClient extends  WebChromeClient {
    /*onProgressChanged主要监听页面加载时的进度改变。*/
     @Override
     public void onProgressChanged(WebView view, int newProgress) {
         super.onProgressChanged(view, newProgress);
                // 网页加载进度，用来监听
         activity.webProgress.setProgress(newProgress);
         LogUtils.i("----sss-----"+newProgress);
         // Nothing here makes the bar visible again. Only post() in the activity shows it before
         // each load, so loads started by the page itself show no bar.
         if (newProgress == 100) {
        	 activity.webProgress.setVisibility(View.GONE);
         }
     }
 
	final RedPacketWebViewActivity activity;
	
	RedPacketChromeClient(
			RedPacketWebViewActivity redPacketWebViewActivity) {
		activity = redPacketWebViewActivity;
	}
 
 }
