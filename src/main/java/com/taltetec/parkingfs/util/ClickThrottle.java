/*
 * Compares each call with the previous one across all callers. lastClick updates even on rapid
 * calls, so taps 800 ms apart all stay rapid.
 */
package com.taltetec.parkingfs.util;

/**
 * Tells a second click within a short time of the one before it.
 */
public class ClickThrottle {
	private static final long INTERVAL = 1000;
	private static long lastClick;

	public static boolean isRapidClick() {
		long now = System.currentTimeMillis();
		boolean rapid = now - lastClick < INTERVAL;
		lastClick = now;
		return rapid;
	}
}
