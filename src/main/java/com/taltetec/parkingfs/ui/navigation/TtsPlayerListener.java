/*
 * Implements the navigation SDK's speech hooks by passing text and state queries straight to
 * BNTTSPlayer.
 */
package com.taltetec.parkingfs.ui.navigation;

import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;

/**
 * Speaks the navigator's guidance through the SDK's speech player; calls need no handling.
 */
class TtsPlayerListener implements IBNTTSPlayerListener {

	final BNavigatorActivity activity;

	TtsPlayerListener(BNavigatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public int playTTSText(String text, int type) {
		// The SDK's return code is passed back unchanged.
		return BNTTSPlayer.playTTSText(text, type);
	}

	@Override
	public int getTTSState() {
		return BNTTSPlayer.getTTSState();
	}

	/**
	 * Phone-call events are received but cause no change to speech.
	 */
	@Override
	public void phoneCalling() {
	}

	@Override
	public void phoneHangUp() {
	}
}
