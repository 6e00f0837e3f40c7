/*
 * Speaks text aloud using static state. Each speak call stores the context, builds a synthesizer
 * with a fixed cloud voice, speed, pitch, volume and stream type, then starts speaking with a
 * shared callback. pause and stop act on the most recent synthesizer and do nothing before the
 * first speak. A failed start is only logged with its error code.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.lidroid.xutils.util.LogUtils;

/**
 * 语音合成工具类
 * 
 *
 */
public class SpeechSynthesisUtils {
	private static String voiceName = "xiaoyan"; // 发音人
	private static SpeechSynthesizer synthesizer; // 语音合成对象
	private static String engineType = SpeechConstant.TYPE_CLOUD;
	private static Context context;
	private static InitListener initListener = new SynthesizerInitListener(); // 初始化监听。
	private static SynthesizerListener synthesizerListener = new SynthesizerCallback();

	public static void pause() {
		if (synthesizer != null) {
			synthesizer.pauseSpeaking();
		}
	}

	/** 执行语音合成任务 **/
	public static void speak(Context context, String string) {
		SpeechSynthesisUtils.context = context;
		// initSynthesizer runs again on every call, so all settings are reapplied each time.
		initSynthesizer();

		// 发送合成请求
		int code = synthesizer.startSpeaking(string, synthesizerListener);
		if (code != ErrorCode.SUCCESS) {
			LogUtils.v("语音合成失败,错误码：" + code);
		}
	}

	public static void stop() {
		if (synthesizer != null) {
			synthesizer.stopSpeaking();
		}
	}

	/**
	 * 初始化合成对象
	 */
	private static void initSynthesizer() {
		synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);

		if (engineType.equals(SpeechConstant.TYPE_CLOUD)) {
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_CLOUD);
			// 设置发音人
			synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
		} else {
			synthesizer
					.setParameter(SpeechConstant.ENGINE_TYPE,
							SpeechConstant.TYPE_LOCAL);
			// 设置发音人
			synthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
		}
		// 设置语速
		synthesizer.setParameter(SpeechConstant.SPEED, "50");

		// 设置音调
		synthesizer.setParameter(SpeechConstant.PITCH, "50");

		// 设置音量
		synthesizer.setParameter(SpeechConstant.VOLUME, "50");

		// 设置播放器音频流类型
		synthesizer.setParameter(SpeechConstant.STREAM_TYPE, "3");
	}
}
