/*
 * Logs the speech recognizer's init code, and adds a failure line for any nonzero code.
 */
package com.taltetec.parkingfs.ui.search;

import com.iflytek.cloud.InitListener;
import com.lidroid.xutils.util.LogUtils;

/**
 * 语音初始化监听
 * 
 */
class SpeechInitListener implements InitListener {

	SpeechInitListener(SearchPage page) {
		this.page = page;
	}

	final SearchPage page;

	@Override
	public void onInit(int code) {
		LogUtils.i("SpeechRecognizer init() code = " + code);
		// A code of 0 is treated as success.
		if (code != 0) {
			LogUtils.i("讯飞语音-----------初始化失败,错误码：" + code);
		}
	}

}
