/*
 * Shows the String carried in each message's obj as a toast, using the application instance as the
 * context.
 */
package com.taltetec.parkingfs.ui.search;

import android.os.Handler;
import android.os.Message;

import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 经过handler送Toast消息
 */
class ToastHandler extends Handler {
	
	ToastHandler(SearchPage parent){
		this.page = parent;
	}
	
	final SearchPage page;

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a String or null, because any other type throws ClassCastException here.
		String str = (String) msg.obj;
		ToastUtils.showToast(str, PWApp.getInstance());
	}
}
