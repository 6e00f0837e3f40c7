/*
 * The fields are mutable statics read directly by other classes. Because none is final, a change
 * at run time is seen by every later read, for example through PathAddress.getUrlPath.
 */
package com.taltetec.parkingfs;

/**
 * Build-time settings of the app. The server address is the one setting that every request, image
 * and literal path goes through; it defaults to this machine and may be changed with the system
 * property "parkingfs.server".
 */
public final class AppConfig {

	/** Base address of the app's server. */
	public static String serverUrl = System.getProperty("parkingfs.server", "http://127.0.0.1:8999");

	/** Passed to LogicManager.setMode for every request. */
	public static int retryCount = 0;

	/** Switches the log levels and the SDKs' debug modes (PWApp, AppInitializer). */
	public static boolean debugMode = false;

	/** Lets a debug build report a fixed location. */
	public static boolean debugEnabled = false;

	/**
	 * A drawable resource id, taken once when the class loads.
	 */
	public static int splashImage = R.drawable.splash;

	public static Environment environment = Environment.RELEASE;

	/**
	 * RELEASE is the only constant, with channel "official", and it is the value environment
	 * starts with.
	 */
	public enum Environment {
		RELEASE("official");

		public final String channel;

		Environment(String channel) {
			this.channel = channel;
		}
	}

	private AppConfig() {
	}
}
