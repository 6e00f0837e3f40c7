/*
 * Stand-in (not app code) for the iFlytek MSC speech SDK: the words the stand-in "hears". There is
 * no microphone here: the spoken text comes from the system property "iflytek.speech" or from
 * setText (a test's own call). Empty means nothing was said.
 */
package com.iflytek.cloud;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SpeechInput {
    private static String text;

    private SpeechInput() {
    }

    public static void setText(String spoken) {
        text = spoken;
    }

    public static String getText() {
        return text != null ? text : System.getProperty("iflytek.speech", "");
    }

    /** The recognizer's JSON for the words heard: {"ws":[{"cw":[{"w":word}]}...]}. */
    public static String toJson(String words) {
        try {
            JSONArray ws = new JSONArray();
            for (String w : words.trim().split("\\s+")) {
                JSONArray cw = new JSONArray();
                cw.put(new JSONObject().put("w", w));
                ws.put(new JSONObject().put("cw", cw));
            }
            return new JSONObject().put("ws", ws).put("ls", true).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SpeechError silence() {
        return new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦");
    }
}
