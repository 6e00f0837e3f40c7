/*
 * Static helpers that read login data and free-form string settings from the app's default
 * SharedPreferences, and query TelephonyManager for phone and device identifiers. Preference reads
 * fall back to an empty string for a missing key. Most methods also return an empty string when
 * given a null context.
 */
package com.galnefen.sevenpay.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

public class DeviceInfo {
	// 获取登录的token
	public static String getLoginToken(Context context) {
		String token = "";
		if (context == null) {
			return "";
		}
		// Empty until a token has been stored under this key.
		token = PreferenceManager.getDefaultSharedPreferences(context).getString("DXCFG_SEVENPAY_LOGIN_TOKEN", "");
		return token;
	}

	// 获取自己定义的键值对
	public static String getPreference(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	// 设置自己定义的键值对
	public static synchronized void setPreference(Context context, String key,
			String value) {
		// commit() writes synchronously and blocks until the value is stored, and the synchronized
		// modifier makes concurrent callers of this method take turns.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(key, value).commit();
	}

	// 获取登录的custId
	public static String getCustId(Context context) {
		if (context == null) {
			return "";
		}
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("DXCFG_SEVENPAY_CUST_ID", "");
	}

	// 获取本机手机号码
	public static String getPhoneNumber(Context context) {
		if (context == null) {
			return "";
		}
		TelephonyManager telephonyManager = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE));
		// TelephonyManager may return null or an empty value when the SIM does not expose its
		// number.
		String lineNum = telephonyManager.getLine1Number();
		return lineNum;
	}

	// 获取设备信息
	public static String getDeviceInfo(Context context) {
		if (context == null) {
			return "";
		}

		TelephonyManager iPhoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String deviceId = iPhoneManager.getDeviceId();
		String simSerial = iPhoneManager.getSubscriberId();
		String brand = android.os.Build.BRAND;
		String model = android.os.Build.MODEL;
		String os = android.os.Build.VERSION.RELEASE;

		// Builds one comma-separated label:value string of brand, model, OS release, device id and
		// subscriber id.
		String info = "设备品牌:" + brand + ",设备型号:" + model + ",系统版本:" + os + ",序列号:" + deviceId + ",IESI:" + simSerial;
		return info;
	}
	
	public static String getDeviceId2(Context context){
		TelephonyManager tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 		
		String deviceId=tm.getDeviceId();
		return deviceId;
	}
}
