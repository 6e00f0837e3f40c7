/*
 * Returns the lowercase hex MD5 digest of a string, or an empty string if MD5 cannot be obtained.
 */
package com.dratavik.util;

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

		char[] strChar = str.toCharArray();
		byte[] bs = new byte[strChar.length];
		for (int i = 0; i < strChar.length; i++) {
			bs[i] = (byte) strChar[i];
		}

		byte[] digest = messageDigest.digest(bs);

		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			int value = digest[i] & 0xff;
			// Zero-padding gives two digits per byte, e.g. 0x0a as "0a", for 32 characters in all.
			if (value < 16) {
				buffer.append("0");
			}
			buffer.append(Integer.toHexString(value));
		}

		return buffer.toString();
	}
}
