/*
 * Listens to synthesis progress but acts only on completion: a non-null error is logged with its
 * plain description. Every other callback, including buffering, progress, pause and resume, is
 * left empty.
 */
package com.taltetec.parkingfs.util;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.lidroid.xutils.util.LogUtils;

class SynthesizerCallback implements SynthesizerListener {
	@Override
	public void onBufferProgress(int arg0, int arg1, int arg2, String arg3) {

	}

	@Override
	public void onCompleted(SpeechError error) {
		if (error != null) {
			if (error != null) {
				LogUtils.v(error.getPlainDescription(true));
			}
		}
	}

	@Override
	public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {

	}

	@Override
	public void onSpeakBegin() {

	}

	@Override
	public void onSpeakPaused() {

	}

	@Override
	public void onSpeakProgress(int arg0, int arg1, int arg2) {

	}

	@Override
	public void onSpeakResumed() {

	}
}
