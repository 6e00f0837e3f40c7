/*
 * Runs speech dictation through one shared instance. init builds the recognizer and its dialog,
 * wires them to the init and dialog listeners, and applies settings read from preferences.
 * startListening stores the caller's listener and opens the dialog with a fresh buffer, which
 * DialogResultListener fills chunk by chunk. The listener, buffer and context fields are
 * package-visible so those helper listeners can reach them. configureParameters and release need
 * init to have run, and startListening does nothing before it.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.taltetec.parkingfs.R;

public class SpeechRecognitionManager {
	private static SpeechRecognitionManager instance;
	// 语音听写对象
	private SpeechRecognizer recognizer;
	// 语音听写UI
	private RecognizerDialog dialog;
	private SharedPreferences preferences;
	// 引擎类型
	private String engineType = "cloud";
	RecognitionListener listener;
	StringBuffer resultBuffer;
	Context context;
	
	 // 初始化监听器。
    private InitListener initListener = new SpeechInitListener(this);

	// 听写UI监听器
	private RecognizerDialogListener dialogListener = new DialogResultListener(
			this);
			
	/**
	 * Creates the instance on the first call and returns the same object afterwards.
	 */
	public static SpeechRecognitionManager getInstance() {
		if (instance == null) {
			instance = new SpeechRecognitionManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context=context;
		// The recognizer and the dialog both report start-up through the same init listener.
		recognizer = SpeechRecognizer.createRecognizer(context, initListener);
		dialog = new RecognizerDialog(context, initListener);
		dialog.setListener(dialogListener);

		// configureParameters reads from these preferences, so they must be loaded before it runs.
		preferences = context.getSharedPreferences(context.getResources()
				.getString(R.string.PREFER_NAME), Context.MODE_PRIVATE);
		configureParameters();
	}

	public void startListening(
			RecognitionListener listener
			){
		this.listener = listener;
		
		
		if (dialog != null) {
			dialog.show();
			// A new buffer per session keeps text from an earlier dictation out of this one; it is
			// created only when the dialog exists.
			resultBuffer=new StringBuffer();
		}
	}

	public void configureParameters() {
		// Clears any previously set parameters first, so the values below start from an empty set.
		recognizer.setParameter(SpeechConstant.PARAMS, null);
		// 设置听写引擎
		recognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
		// 设置返回结果格式
		recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");

		String lag = preferences.getString("iat_language_preference",
				"mandarin");
		// Only "en_us" switches to English; any other stored value, including the "mandarin"
		// default, selects Chinese and is passed on as the accent.
		if (lag.equals("en_us")) {
			// 设置引擎语言
			recognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
		} else {
			// 设置引擎语言
			recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
			// 设置语言区域
			recognizer.setParameter(SpeechConstant.ACCENT, lag);
		}
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		recognizer.setParameter(SpeechConstant.VAD_BOS,
				preferences.getString("iat_vadbos_preference", "4000"));

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
		recognizer.setParameter(SpeechConstant.VAD_EOS,
				preferences.getString("iat_vadeos_preference", "1000"));

		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		recognizer.setParameter(SpeechConstant.ASR_PTT,
				preferences.getString("iat_punc_preference", "0"));

		// 设置音频保存路径
		recognizer
				.setParameter(
						SpeechConstant.ASR_AUDIO_PATH,
						Environment.getExternalStorageDirectory()
								+ "/iflytek/wavaudio.pcm");
	}

	public void release() {
		// Cancels any session in progress before destroying the recognizer; the dialog is left as
		// it is.
		recognizer.cancel();
		recognizer.destroy();
	}

	/**
	 * isLast is true on the single call DialogResultListener makes, which carries the whole
	 * buffered text.
	 */
	public interface RecognitionListener {
		void onResult(String text, boolean isLast);
		void onError(SpeechError error);
	}
}
