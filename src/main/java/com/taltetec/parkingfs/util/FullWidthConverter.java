package com.taltetec.parkingfs.util;

/**
 * Turns full-width characters (ideographic space and U+FF01..U+FF5E) into their half-width forms.
 */
public class FullWidthConverter {

	/**
	 * Returns a new string; null stays null, and all other characters pass through unchanged.
	 */
	public static String toHalfWidth(String text) {
		if (text == null) {
			return null;
		}
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\u3000') {
				chars[i] = ' ';
			} else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
				// 0xFEE0 is the distance between the two blocks, e.g. U+FF21 becomes U+0041 'A'.
				chars[i] = (char) (chars[i] - 0xFEE0);
			}
		}
		return new String(chars);
	}
}
