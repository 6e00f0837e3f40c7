/*
 * On a shake, it initializes speech recognition with MainMapActivity and starts listening through
 * a SpeechSearchCallback. It then unregisters the shake listener and re-registers it after 500 ms,
 * so shakes during that pause go undetected.
 */
package com.taltetec.parkingfs.ui;

import com.taltetec.parkingfs.util.ShakeDetector;
import com.taltetec.parkingfs.util.SpeechRecognitionManager;

/**
 * 摇一摇触发语音查询地址
 */
class MainMapShakeCallback implements ShakeDetector.OnShakeListener {
	final MainMapActivity activity;

	MainMapShakeCallback(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override public void onShake() {
		SpeechRecognitionManager.getInstance().init(activity);
		SpeechRecognitionManager.getInstance().startListening(new SpeechSearchCallback(this));
		activity.mShakeListener.unregister();// 注销监听器
		try {
			Thread.sleep(500);
			activity.mShakeListener.registerListeners();// 重新注册监听器
		} catch (InterruptedException e) {
			// If the sleep is interrupted, re-registration is skipped and shakes stay undetected.
			e.printStackTrace();
		}
	}
}
