/*
 * Joins the words of a speech recognition JSON result into one string. It expects an object with a
 * "ws" array whose entries each hold a "cw" array, and it takes "w" from the first candidate in
 * each.
 */
package com.taltetec.parkingfs.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechResultParser {
	public static String parseSpeechResult(String reponseText) {

		// Null or empty input returns "" without parsing.
		if (TextUtils.isEmpty(reponseText)) {
			return "";
		} else {
			StringBuffer resultBuffer = new StringBuffer();
			try {
				JSONTokener tokener = new JSONTokener(reponseText);
				JSONObject joResult = new JSONObject(tokener);

				JSONArray words = joResult.getJSONArray("ws");
				for (int i = 0; i < words.length(); i++) {
					// 转写结果词，默认使用第一个结果
					JSONArray items = words.getJSONObject(i).getJSONArray("cw");
					JSONObject obj = items.getJSONObject(0);
					// Example: {"ws":[{"cw":[{"w":"A"}]},{"cw":[{"w":"B"}]}]} gives "AB".
					resultBuffer.append(obj.getString("w"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// After a parse error the words collected before it are still returned, so a malformed
			// tail yields a partial string.
			return resultBuffer.toString();
		}
	}
}
