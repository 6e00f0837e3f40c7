/*
 * Builds a token as Md5Util's MD5 of the text with the key appended directly, with no separator
 * between them.
 */
package com.taltetec.parkingfs.util;

import com.dratavik.parkingwelogic.network2.Md5Util;

/**
 * The partner page's token: the MD5 of the check text followed by the partner key.
 */
public class TokenUtils {

	public static String encrypt(String text, String key) {
		return Md5Util.md5(text + key);
	}
}
