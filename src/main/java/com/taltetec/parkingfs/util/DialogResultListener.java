/*
 * Connects the recognition dialog's callbacks to the manager's listener. Errors pass straight
 * through. Each result chunk is parsed and appended to the manager's shared buffer, and only the
 * last chunk hands over the joined text.
 */
package com.taltetec.parkingfs.util;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.util.LogUtils;

class DialogResultListener implements RecognizerDialogListener {
	final SpeechRecognitionManager host;
	
	DialogResultListener(SpeechRecognitionManager host){
		this.host=host;
	}
	@Override
	public void onError(SpeechError error) {
		host.listener.onError(error);
		
	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {
		String text = SpeechResultParser.parseSpeechResult(results
				.getResultString());
		host.resultBuffer.append(text);
		LogUtils.i(host.resultBuffer.toString()+"--"+isLast);
		// Earlier chunks only grow the buffer, so the listener gets exactly one onResult call per
		// session.
		if (isLast) {
			host.listener.onResult(host.resultBuffer.toString(), isLast);
		}
	}
}
