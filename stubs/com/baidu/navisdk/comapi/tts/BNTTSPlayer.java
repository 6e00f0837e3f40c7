/* Stand-in for the Baidu navigation SDK's speech player (not app code): keeps what it was told to say. */
package com.baidu.navisdk.comapi.tts;

public class BNTTSPlayer {

    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;

    private static boolean ready;
    private static String lastText;

    public static void initPlayer() {
        ready = true;
    }

    public static int playTTSText(String text, int type) {
        if (!ready) {
            return 0;
        }
        lastText = text;
        return 1;
    }

    public static int getTTSState() {
        return PLAYER_STATE_IDLE;
    }

}
