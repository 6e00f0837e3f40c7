package com.dratavik.parkingwelogic.logic;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 页面处理回调方法
 */
@Deprecated
public abstract class ActivityHandler extends Handler {

	/**
	 * Only the Activity constructor exists, so this is always true after construction.
	 */
	private boolean active = false;

	private Activity activity;

	public ActivityHandler(Activity _activity) {
		active = true;
		activity = _activity;
	}

	public void checkActivityAlive() {
		if (active) {

			if (activity != null) {
				// This finishing check has an empty body, so the method does nothing either way.
				if (activity.isFinishing()) {

				}
			}
		}
	}

	/**
	 * Called when the request starts; nothing to do by default.
	 */
	public void onRequestStart() {
	}

	/**
	 * 进度条回调方法，默认不管，如果需要进度条，该接口根据pa2的message 做内容回调
	 * 
	 * @param current
	 *            当前进度
	 * @param total
	 *            总体进度
	 * @param isUploading
	 *            上传数据为true
	 */
	public void onProgress(long current, long total, boolean isUploading) {
		if (active) {

			if (activity != null) {
				if (activity.isFinishing()) {

				}
			}
		}
	}

	/**
	 * 获取进度条的message信息，直接显示在界面上， 或者根据信息采取相应动作，默认不管。可自行定义onMessage方法
	 * 
	 * @param message
	 */
	public void onMessage(String message) {
		if (active) {

			if (activity != null) {
				if (activity.isFinishing()) {

				}
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (active) {
			if (activity != null) {
				if (activity.isFinishing()) {
					// Leaving early when the page is finishing only skips the rest of this base
					// method; a subclass that overrides it must do its own check.
					return;
				}
			}
		}
	}
}
