/*
 * Clears the signed-in user's saved state in the INIT preferences, including the user id through
 * SettingsStore. It also detaches the device from push by setting an empty alias and empty tags.
 */
package com.taltetec.parkingfs.util;

import android.app.Activity;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;

/**
 * 此类为统一注销逻辑处理类
 */
public class LogoutHelper {
	/**
	 * Login keys are cleared first, then the push alias and tags, then isLogout is set. The value
	 * "no" is written for isBiz and CarNo rather than removing those keys, and each put commits on
	 * its own.
	 */
	public static void logout(Activity activity) {
		// 1, 设置登录状态等等处理
		PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isLogin", false)
				.commit();
		PrefsUtils.getEditor(PrefsFile.INIT).putString("isBiz", "no").commit();
		SettingsStore.setUserId("");
		PrefsUtils.getEditor(PrefsFile.INIT).putString("nick", "").commit();
		PrefsUtils.getEditor(PrefsFile.INIT).putString("mobile", "").commit();
		// 取消推送关联
		PushAliasManager.getInstance(activity).setAlias("");
		PushAliasManager.getInstance(activity).setTags("");
		PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isLogout", true)
				.commit();
		PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isIntent", false)
				.commit();
		PrefsUtils.getEditor(PrefsFile.INIT).putString("CarNo", "no").commit();
	}
}
