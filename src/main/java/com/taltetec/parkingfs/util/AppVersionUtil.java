/*
 * Reads versionCode from the PackageInfo of the app's own package. Flag 0 asks for no extra info,
 * and NameNotFoundException yields 0.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version code (0 when the package cannot be read).
 */
public class AppVersionUtil {

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
