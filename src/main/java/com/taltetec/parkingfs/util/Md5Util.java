/*
 * Returns the MD5 digest of a string as 32 lowercase hex digits, or an empty string when MD5
 * cannot be obtained.
 */
package com.taltetec.parkingfs.util;

import java.security.MessageDigest;

public class Md5Util {
	public static synchronized String md5(String str) {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		char[] chars = str.toCharArray();
		byte[] bytes = new byte[chars.length];
		// Each char keeps only its low 8 bits, so ASCII text hashes as usual, but U+4E2D, for
		// example, contributes the single byte 0x2D rather than its UTF-8 bytes.
		for (int i = 0; i < chars.length; i++) {
			bytes[i] = (byte) chars[i];
		}
		byte[] digest = messageDigest.digest(bytes);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			int b = digest[i] & 0xFF;
			// Pads bytes below 0x10 so each takes two digits, e.g. 0x0a becomes "0a", not "a".
			if (b < 0x10)
				sb.append('0');
			sb.append(Integer.toHexString(b));
		}
		return sb.toString();
	}
}
