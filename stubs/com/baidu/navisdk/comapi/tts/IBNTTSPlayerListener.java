/* Stand-in for the Baidu navigation SDK's speech-output hook (not app code). */
package com.baidu.navisdk.comapi.tts;

public interface IBNTTSPlayerListener {
    int playTTSText(String text, int type);

    int getTTSState();

    void phoneCalling();

    void phoneHangUp();
}
