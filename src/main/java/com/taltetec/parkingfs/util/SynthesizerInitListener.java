/*
 * Logs the error code when the speech synthesizer fails to start; success is silent.
 */
package com.taltetec.parkingfs.util;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.lidroid.xutils.util.LogUtils;

class SynthesizerInitListener implements InitListener {

	@Override
	public void onInit(int code) {
		if (code != ErrorCode.SUCCESS) {
			LogUtils.v("语音合成初始化失败,错误码：" + code);
		}
	}
}
