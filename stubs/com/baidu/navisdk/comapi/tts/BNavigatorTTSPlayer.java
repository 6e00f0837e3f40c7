/* Stand-in for the Baidu navigation SDK's guidance voice (not app code): speaks through the app's listener. */
package com.baidu.navisdk.comapi.tts;

public class BNavigatorTTSPlayer {

    private static IBNTTSPlayerListener listener;

    public static void setTTSPlayerListener(IBNTTSPlayerListener l) {
        listener = l;
    }

    public static int playTTSText(String text, int type) {
        return listener == null ? 0 : listener.playTTSText(text, type);
    }
}
