/*
 * Static accessors for app settings and two database tables. Writes mostly go through putInit into
 * the INIT preferences file. Reads use PrefsUtils default preferences with a fixed default per
 * key. Offline map cities and system messages are saved and loaded through DbHelper on the ParkDB
 * database. Database errors are printed and swallowed.
 */
package com.taltetec.parkingfs.util;

import android.text.TextUtils;

import com.lidroid.xutils.exception.DbException;
import com.dratavik.parkingwelogic.bean.data.OfflineMapCityTable;
import com.dratavik.parkingwelogic.bean.data.SystemMessageTable;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.dratavik.parkingwelogic.storage.DbType;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;

import java.util.List;

/**
 * 公共的SharedPreferences设置管理类
 */
public class SettingsStore {

	public static String cachedValue;

	/**
	 * 设置开关状态
	 */
	public static Boolean setTtsStatus(Boolean status) {
		// Returns the commit result, true when the value was written.
		return PrefsUtils.getDefaultEditor().putBoolean("tts_status", status)
				.commit();
	}

	/**
	 * 查询开关状态，默认true，取值为true时 ,为开启状态
	 */
	public static Boolean isTtsEnabled() {
		return PrefsUtils.getDefaultPrefs().getBoolean("tts_status", true);
	}

	public static boolean isOfflineMapTipShown() {
		// False when the key has never been written.
		return PrefsUtils.getDefaultPrefs().getBoolean(
				"offline_map_tip_can_show", false);
	}

	public static void setOfflineMapTip(boolean shown) {
		putInit("offline_map_tip_can_show", shown);
	}

	public static boolean isOfflineMapsEnabled() {
		// True when the key is absent.
		return PrefsUtils.getDefaultPrefs().getBoolean("offMapsStatus", true);
	}

	public static String getUserId() {
		// Returns "" when no id is stored; LogoutHelper writes "" through setUserId to clear it.
		return PrefsUtils.getDefaultPrefs().getString("userID", "");
	}

	public static void setUserId(String userId) {
		putInit("userID", userId);
	}

	/**
	 * 获取用户选择的城市
	 */
	public static String getCity() {
		return PrefsUtils.getDefaultPrefs().getString("city", "");
	}

	/**
	 * 设置用户选择的城市
	 */
	public static void setCity(String cityName) {
		// Null and empty names are both stored as "".
		putInit("city", TextUtils.isEmpty(cityName) ? "" : cityName);
	}

	/**
	 * 设置用户交通状况开关
	 */
	public static void setOpenTraffic(boolean status) {
		putInit("openTraffic", status);
	}

	/**
	 * 按指定的文件存储设置项
	 */
	public static <T> void putSetting(PrefsFile prefsFile,
                                      String key, T value) {
		// Generic so callers can pass any value type; PrefsUtils.put decides how it is stored.
		PrefsUtils.put(prefsFile, key, value);
	}

	/**
	 * 存储到INIT文件中的数据
	 */
	public static <T> void putInit(String key, T value) {

		putSetting(PrefsFile.INIT, key, value);
	}


	/**
	 * 获取String的值
	 */
	public static String getStringSetting(String key, String def) {
		return PrefsUtils.getDefaultPrefs().getString(key, def);

	}

	/**
	 * 获取int的值
	 */
	public static int getIntSetting(String key, int def) {
		return PrefsUtils.getDefaultPrefs().getInt(key, def);

	}

	/**
	 * 获取boolean的值
	 */
	public static boolean getBooleanSetting(String key, boolean def) {
		return PrefsUtils.getDefaultPrefs().getBoolean(key, def);

	}

	/**
	 * 非网络加载
	 * 
	 * @return t:非网络加载；
	 */
	public static boolean isNoNetwork() {
		return PrefsUtils.getDefaultPrefs().getBoolean("nonetwork", false);
	}

	public static void saveOfflineCity(OfflineMapCityTable cityTable) {
		try {
			// A failed save is printed and dropped, so the caller gets no signal.
			DbHelper.save2(DbType.ParkDB, cityTable);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取已下载城市列表
	 */
	public static List<OfflineMapCityTable> loadOfflineCities() {
		try {
			// Returns null, not an empty list, when the query fails, so callers must check for
			// null.
			return DbHelper.findAll2(DbType.ParkDB,
					OfflineMapCityTable.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void saveSystemMessage(SystemMessageTable table) {
		try {
			DbHelper.save2(DbType.ParkDB, table);
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	public static List<SystemMessageTable> loadSystemMessages() {
		try {
			// Same null-on-failure rule as loadOfflineCities().
			return DbHelper.findAll2(DbType.ParkDB,
					SystemMessageTable.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void setSearchAddress(String search_address) {
		putInit("search_address", search_address);

	}

	public static void setCenterAddress(String center_address) {
		putInit("center_address", center_address);

	}

	public static String getCenterAddress() {
		// Empty string when no center address has been saved.
		return PrefsUtils.getDefaultPrefs().getString("center_address", "");
	}

	public static void clearOfflineCities() {
		try {
			// Removes every saved offline city row; a failure is only printed.
			DbHelper.deleteAll2(DbType.ParkDB,
					OfflineMapCityTable.class);
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	public static int getMapStatus() {
		// Zero when never written.
		return PrefsUtils.getDefaultPrefs().getInt("map_status", 0);
	}

}
