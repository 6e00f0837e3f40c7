/*
 * Stand-in (not app code) for the iFlytek MSC speech synthesizer. There is no audio here: the
 * text "spoken" is kept (lastSpoken) and the listener gets begin and completed on the main looper.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static String lastSpoken;
    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return synthesizer;
    }

    public static String getLastSpoken() {
        return lastSpoken;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        lastSpoken = text;
        speaking = true;
        // No audio plays: on the next main-loop turn the listener gets begin and then completion,
        // with no progress calls. pauseSpeaking only clears the flag and stops neither of them.
        handler.post(() -> {
            listener.onSpeakBegin();
            speaking = false;
            listener.onCompleted(null);
        });
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        speaking = false;
    }

    public void stopSpeaking() {
        speaking = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isSpeaking() {
        return speaking;
    }
}
