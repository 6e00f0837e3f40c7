/*
 * Returns AppConfig.serverUrl on every call, so run-time changes to it show here.
 */
package com.taltetec.parkingfs;

/**
 * The server's base address for the literal paths that screens post to.
 */
public class PathAddress {

	public static String getUrlPath() {
		return AppConfig.serverUrl;
	}
}
