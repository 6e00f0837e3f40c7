/*
 * Reports recognizer start-up failure: for any code other than success it shows a toast with that
 * code, using the manager's context.
 */
package com.taltetec.parkingfs.util;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
	final SpeechRecognitionManager host;
	
	SpeechInitListener(SpeechRecognitionManager host){
		this.host=host;
	}
	
	@Override
	public void onInit(int code) {
		if (code != ErrorCode.SUCCESS) {
			ToastUtils.showToast("初始化失败,错误码：" + code, host.context);
		}
	}
}
