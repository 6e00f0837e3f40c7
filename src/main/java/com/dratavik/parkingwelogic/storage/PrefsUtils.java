/*
 * Every call looks up the file again. Each put opens its own editor and commits exactly one key on
 * the calling thread.
 */
package com.dratavik.parkingwelogic.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavik.parkingwelogic.logic.LogicManager;

/**
 * SharedPreferences读写工具；Context取自LogicManager（应用启动时设置）。
 * 默认文件即INIT文件，getDefaultPrefs与getPrefs(PrefsFile.INIT)读写同一处。
 */
public class PrefsUtils {

	private static Context getContext() {
		return LogicManager.getInstance().getContext();
	}

	public static SharedPreferences getPrefs(PrefsFile file) {
		return getContext().getSharedPreferences(file.getFileName(), Context.MODE_PRIVATE);
	}

	public static SharedPreferences.Editor getEditor(PrefsFile file) {
		return getPrefs(file).edit();
	}

	public static SharedPreferences getDefaultPrefs() {
		return getPrefs(PrefsFile.INIT);
	}

	public static SharedPreferences.Editor getDefaultEditor() {
		return getEditor(PrefsFile.INIT);
	}

	/**
	 * 按值的类型写入并提交；null写为空字符串，其它类型写为其字符串形式
	 */
	public static <T> void put(PrefsFile file, String key, T value) {
		SharedPreferences.Editor editor = getEditor(file);
		// Only these four boxed types are stored natively; they must be read back with their
		// matching typed getters.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Any other type, such as a Double 1.5 or a Short, is stored as a string ("1.5") and
			// has to be read back with getString.
			editor.putString(key, value == null ? "" : String.valueOf(value));
		}
		// commit writes to disk before returning, so it blocks the caller.
		editor.commit();
	}
}
