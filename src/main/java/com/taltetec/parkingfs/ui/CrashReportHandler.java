/*
 * Uncaught-exception handler installed by AppInitializer. It reports the throwable through
 * MobclickAgent using the initializer's stored context, logs its class name and message to
 * LogUtils and stderr, and then calls PWApp.exitApp().
 */
package com.taltetec.parkingfs.ui;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	final AppInitializer app;

	CrashReportHandler(AppInitializer app) {
		this.app = app;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		MobclickAgent.reportError(this.app.context, ex);
		LogUtils.e("--->" + "uncaughtException()" + "-" + ex.getClass().getSimpleName() + ":" + ex.getLocalizedMessage());
		System.err.println("UncatchException-" + ex.getClass().getSimpleName() + ":" + ex.getLocalizedMessage());
		PWApp.exitApp();
	}

}
