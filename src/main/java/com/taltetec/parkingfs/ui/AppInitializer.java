/*
 * Runs the app's one-time library and storage setup through a lazily created singleton.
 * init(context) stores the context, sets every debug switch from AppConfig.debugMode, and then
 * runs the initApp steps in order. That context is shared by each step and by CrashReportHandler.
 * initAdverCache casts it to Activity, so init needs an Activity.
 */
package com.taltetec.parkingfs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechUtility;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.dratavik.parkingwelogic.network2.AppVersionFormatter;
import com.taltetec.parkingfs.AppConfig;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.map.MapNaviManager;

public final class AppInitializer {

	/**
	 * Null until init runs; each setup step and CrashReportHandler read it.
	 */
	Context context;
	private static AppInitializer instance;
	private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

	private AppInitializer() {

	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static AppInitializer getInstance() {
		if (instance == null) {
			instance = new AppInitializer();
		}
		return instance;
	}

	/**
	 * One switch drives all LogUtils levels plus the analytics, push and map debug flags.
	 */
	private void setDebugMode(boolean auto) {
		LogUtils.allowD = auto;
		LogUtils.allowE = auto;
		LogUtils.allowI = auto;
		LogUtils.allowV = auto;
		LogUtils.allowW = auto;
		LogUtils.allowWtf = auto;
		MobclickAgent.setDebugMode(auto);
		JPushInterface.setDebugMode(auto);
		MapNaviManager.setReserved(auto);
	}

	/**
	 * initAnalytics also installs the crash handler, so crashes in the later steps are reported.
	 */
	private void initApp() {
		LogUtils.i("init");
		registerLogicListener();
		initLogicManager(context.getApplicationContext());
		initAnalytics();
		initDatabase();
		initAdverCache();
		initPush();
		initSpeech();
		createShortcut();
	}

	private void registerLogicListener() {
		LogicManager.getInstance().setMode(AppConfig.retryCount);
	}

	private void initSpeech() {
		// 初始化语音识别
		SpeechUtility.createUtility(context, "appid=" + context.getString(R.string.iflytek_appkey));
	}

	private void initCrashReporter() {
		MobclickAgent.setCatchUncaughtExceptions(true);
		// Replaces the process default handler; CrashReportHandler reports through MobclickAgent
		// and then exits the app.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
	}

	private void initDatabase() {
		LogUtils.i("--------initDB");
		DbHelper.initAll(context.getApplicationContext());
	}

	private void initAdverCache() {
		initImageCache(PWApp.getInstance().getApplicationContext());
		// Throws ClassCastException unless the context given to init is an Activity.
		MapNaviManager.initNavi((Activity) context);
	}

	private void initAnalytics() {
		MobclickAgent.openActivityDurationTrack(true);
		MobclickAgent.updateOnlineConfig(context);
		AnalyticsConfig.setChannel(AppConfig.environment.channel);
		initCrashReporter();
	}

	private void initPush() {
		JPushInterface.init(context);
		JPushInterface.initCrashHandler(context);
	}

	public void init(Context context) {
		this.context = context;
		this.setDebugMode(AppConfig.debugMode);
		initApp();
	}

	public void createShortcut() {
		// The flag is written only after the shortcut is created, so each later launch skips this
		// block.
		if (!PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("has_create_shutcut", false)) {
			AppVersionFormatter.createShortcut(context, context.getString(R.string.app_name),
					R.drawable.logo, SplashActivity.class);
			SharedPreferences.Editor editor = PrefsUtils.getEditor(PrefsFile.INIT);
			editor.putBoolean("has_create_shutcut", true);
			editor.commit();
		}
	}

	public void initImageCache(Context context) {
		MapNaviManager.getInstance().initMapSdk(context);
	}

	public void unregisterPrefsListener() {
		SharedPreferences prefs = PrefsUtils.getPrefs(PrefsFile.INIT);
		prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
	}

	/**
	 * initApp passes the application context here, not the Activity.
	 */
	public void initLogicManager(Context context) {
		LogicManager.getInstance().setContext(context);
	}

}
