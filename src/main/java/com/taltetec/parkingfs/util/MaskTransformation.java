/*
 * Display-only mapping: ReplacementTransformationMethod swaps each char found in getOriginal for
 * the char at the same index in getReplacement, so both arrays must stay aligned and equal in
 * length.
 */
package com.taltetec.parkingfs.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the typed car number in capitals; the text itself is left as typed.
 */
public class MaskTransformation extends ReplacementTransformationMethod {

	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
