/*
 * Builds upper-snake constant names from camel-case names.
 */
package com.galnefen.sevenpay.util;

public class NameUtils {

	/**
	 * CamelCase to UPPER_SNAKE: "GetVerifyCode" gives "GET_VERIFY_CODE".
	 */
	public static String toConstantName(String name) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			// Each capital after the first gets its own underscore, so "getURL" gives "GET_U_R_L".
			if (Character.isUpperCase(c) && i > 0) {
				sb.append('_');
			}
			sb.append(Character.toUpperCase(c));
		}
		return sb.toString();
	}
}
