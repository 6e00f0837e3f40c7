/*
 * Speech recognition listener. Each result opens SearchPage with search_type set to true and the
 * recognised text as value, then cancels any showing toast. Errors are only printed to standard
 * error.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.content.Intent;

import com.iflytek.cloud.SpeechError;
import com.taltetec.parkingfs.ui.search.SearchPage;
import com.taltetec.parkingfs.util.SpeechRecognitionManager;
import com.taltetec.parkingfs.util.ToastUtils;

class VoiceRecognitionListener implements SpeechRecognitionManager.RecognitionListener {

	final MapFragment owner;
	
	VoiceRecognitionListener(MapFragment fragment){
		owner=fragment;
	}
	
	@Override
	public void onError(SpeechError error) {
		System.err.println(error.getErrorDescription() + "");
	}

	@Override
	public void onResult(String result, boolean isLast) {
		// Every result starts a SearchPage, whether or not isLast is true.
		Intent local = new Intent(owner.getActivity(),
				SearchPage.class);
		local.putExtra("search_type", true);
		local.putExtra("value", result);
		owner.startActivity(local);
		ToastUtils.cancel();
	}

}
