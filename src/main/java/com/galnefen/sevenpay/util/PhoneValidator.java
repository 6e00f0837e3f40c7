/*
 * Static format checks for phone numbers, passwords and 18-character ID numbers. Each method
 * stands alone, and null input fails the check instead of throwing.
 */
package com.galnefen.sevenpay.util;

/**
 * Checks of the cashier's form fields.
 */
public class PhoneValidator {

	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECK_CODES = "10X98765432";

	/** An 11-digit mobile number starting with 1. */
	public static boolean isValidPhone(String phone) {
		// matches() covers the whole string, so exactly 11 digits, the first being 1.
		return phone != null && phone.matches("1\\d{10}");
	}

	/** 6-20 characters with at least two of letters, digits and symbols. */
	public static boolean isValidPassword(String password) {
		// Length must be 6 to 20 inclusive. "abc123" has letters and digits, so kinds reaches 2
		// and it passes; "abcdef" reaches only 1 and fails.
		if (password == null || password.length() < 6 || password.length() > 20) {
			return false;
		}
		int kinds = 0;
		if (password.matches(".*[A-Za-z].*")) {
			kinds++;
		}
		if (password.matches(".*\\d.*")) {
			kinds++;
		}
		if (password.matches(".*[^A-Za-z\\d].*")) {
			kinds++;
		}
		return kinds >= 2;
	}

	/** "" for a valid 18-character ID number, else the error text. */
	public static String checkIdCard(String idNumber) {
		// The pattern fixes 17 digits followed by a digit or X/x, so charAt minus '0' below is
		// always 0 to 9.
		if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
			return "身份证号码应为18位";
		}
		// Each of the first 17 digits is multiplied by its weight and the products are summed.
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		// The sum mod 11 indexes ID_CHECK_CODES, so a remainder of 2 expects 'X'. toUpperCase lets
		// a lowercase x match too.
		if (Character.toUpperCase(idNumber.charAt(17)) != ID_CHECK_CODES.charAt(sum % 11)) {
			return "身份证号码校验错误";
		}
		return "";
	}
}
