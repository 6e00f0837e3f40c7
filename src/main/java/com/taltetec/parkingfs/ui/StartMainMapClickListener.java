/*
 * Click handler for the introduction's start action. It records in the init preferences that the
 * introduction was seen, along with the current app version code, then opens MainMapActivity and
 * finishes the introduction page.
 */
package com.taltetec.parkingfs.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.util.AppVersionUtil;

/**
 * 立即开始uerApp监听
 */
class StartMainMapClickListener implements android.view.View.OnClickListener {
	final IntroduceActivity activity;

	StartMainMapClickListener(IntroduceActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		SharedPreferences.Editor editor = PrefsUtils.getEditor(PrefsFile.INIT);
		editor.putBoolean("introduce_first", true);
		editor.putInt("version_code", AppVersionUtil.getVersionCode(activity));
		// commit writes synchronously, so both values are saved before MainMapActivity starts.
		editor.commit();
		// 跳转首页主界面
		activity.startActivity(new Intent(activity, MainMapActivity.class));
		activity.finish();
	}
}
