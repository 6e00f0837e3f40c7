/*
 * Decodes Base64 text to bytes using Android's Base64 with DEFAULT flags.
 */
package com.galnefen.sevenpay.util.codec;

import android.util.Base64;

public class Base64Utils {

	public static byte[] decodeBase64(String txt) {
		return Base64.decode(txt, Base64.DEFAULT);
	}

}
