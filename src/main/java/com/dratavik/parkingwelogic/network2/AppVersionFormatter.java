/*
 * Static helpers that read app and device facts from Android: the package version name, OS
 * release, IMEI, screen pixel size and external storage root. One more helper asks the launcher to
 * add a home-screen shortcut. The lookups that can fail return an empty string instead of
 * throwing: this covers a null Context, a missing package, a missing telephony service or a
 * missing permission, so callers can put the result straight into a request. getScreenSize and
 * createShortcut make no null checks and need a live Activity or Context.
 */
package com.dratavik.parkingwelogic.network2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 应用与设备信息
 */
public class AppVersionFormatter {

	/**
	 * 请求参数appVer：应用版本名
	 */
	public static String format(Context context) {
		return getAppVersion(context);
	}

	/**
	 * 应用版本名，取不到时为""
	 */
	public static String getAppVersion(Context context) {
		if (context == null) {
			return "";
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// versionName is optional in the manifest, so a null is turned into "".
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 系统版本，如"4.4.2"
	 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 设备IMEI；系统不给（无权限、无电话模块）时为""
	 */
	public static String getImei(Context context) {
		if (context == null) {
			return "";
		}
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm == null ? null : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * 屏幕像素尺寸 {宽, 高}
	 */
	public static int[] getScreenSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/**
	 * SD卡根目录
	 */
	public static String getSdcardRootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 在桌面创建启动快捷方式
	 */
	public static void createShortcut(Context context, String name, int iconRes, Class<?> launchActivity) {
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		launch.setClass(context, launchActivity);

		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		// Tells the launcher not to add a second shortcut with the same name.
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, iconRes));
		context.sendBroadcast(shortcut);
	}
}
