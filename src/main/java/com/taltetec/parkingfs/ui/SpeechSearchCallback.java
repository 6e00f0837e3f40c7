/*
 * Receives speech recognition results for the shake search. Each result, whether or not islast is
 * set, opens SearchPage from the shaking MainMapActivity with search_type true and the recognized
 * text as value, and then cancels any toast. Errors are only printed to standard error.
 */
package com.taltetec.parkingfs.ui;

import android.content.Intent;

import com.iflytek.cloud.SpeechError;
import com.taltetec.parkingfs.ui.search.SearchPage;
import com.taltetec.parkingfs.util.SpeechRecognitionManager;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 语音搜索地址回调
 */
class SpeechSearchCallback implements SpeechRecognitionManager.RecognitionListener {
	final MainMapShakeCallback callback;

	SpeechSearchCallback(MainMapShakeCallback callback) {
		this.callback = callback;
	}

	@Override public void onError(SpeechError error) {
		System.err.println(error.getErrorDescription() + "");
	}

	@Override public void onResult(String word, boolean islast) {
		Intent intent = new Intent(callback.activity, SearchPage.class);
		intent.putExtra("search_type", true);
		intent.putExtra("value", word);
		callback.activity.startActivity(intent);
		ToastUtils.cancel();
	}
}
