/*
 * Application singleton that configures logging and third-party SDKs at startup and offers a
 * process-wide exit. onCreate applies the debug switches, stores the instance, and hands it to
 * AppInitializer for logic and image-cache setup. It then sets up the object kept in wxApi.
 * getInstance returns null until onCreate has run.
 */
package com.taltetec.parkingfs.ui;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.taltetec.parkingfs.AppConfig;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.map.MapNaviManager;

public class PWApp extends Application {

    private static PWApp instance;
    private static com.c.a.b.g.a_2 wxApi;

    public static String deviceId = "";
    public static String channelId = "";

    private boolean foreground = false;
    
    public static PWApp getInstance(){
    	return instance;
    }

    /*
     * 根据DEBUG模式，设置各开关
     */
    private void applyDebugMode(boolean debug) {
        // A single flag turns every LogUtils level, plus the analytics, push and navigation debug
        // modes, on or off together.
        LogUtils.allowD = debug;
        LogUtils.allowE = debug;
        LogUtils.allowI = debug;
        LogUtils.allowV = debug;
        LogUtils.allowW = debug;
        LogUtils.allowWtf = debug;
        MobclickAgent.setDebugMode(debug);
        JPushInterface.setDebugMode(debug);
        MapNaviManager.setReserved(debug);
    }

    /**
     * Databases are closed and the map paused before System.exit, which ends the process without
     * further lifecycle callbacks.
     */
    public static void exitApp() {
        DbHelper.closeAll();
        MapPresenter.getInstance().onPause();
        System.exit(0);
    }

    private void initWxApi(){
    	wxApi=com.c.a.b.g.c.a(this, null);
        wxApi.a("YOUR_WX_APP_ID");
    }
    
    public com.c.a.b.g.a_2 getWxApi(){
    	return wxApi;
    }
    
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applyDebugMode(AppConfig.debugMode);
        LogUtils.i("onCreate");
        // Set before the AppInitializer calls, which receive it.
        instance = this;
        AppInitializer.getInstance().initLogicManager(instance);
        AppInitializer.getInstance().initImageCache(instance);
        initWxApi();
    }

    @Override
    public void onTerminate() {
        LogUtils.d("---onTerminate()");
        // onTerminate runs only in emulated processes, so this unregister is not reached on real
        // devices.
        AppInitializer.getInstance().unregisterPrefsListener();
        super.onTerminate();
    }
}
