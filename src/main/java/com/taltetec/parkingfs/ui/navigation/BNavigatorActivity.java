/*
 * Full-screen activity that hosts the turn-by-turn navigation view and forwards its lifecycle,
 * configuration and back-key events to the navigation SDK singletons. Navigation starts in
 * onCreate only when MapNaviManager reports the engine ready. The listener, TTS player and
 * route-plan observer are attached there, and onDestroy releases the navigator and the observer.
 */
package com.taltetec.parkingfs.ui.navigation;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.ui.BaseActivity;

/**
 * 百度导航页面
 */
public class BNavigatorActivity extends BaseActivity {


    private IBNavigatorListener mBNavigatorListener = new NaviNavigatorListener(this);
    @ResInject(id = R.string.title_activity_bnavigator, type = ResType.String)
    private String title_str;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BNavigator.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = MapNaviManager.initNaviView(this);
        setContentView(view);

        setTopTitle(title_str);
        hideTopView();

        // 开始导航, 设置监听器, 初始化语音引擎和TTS
        if (MapNaviManager.engineReady) {
            BNavigator.getInstance().setListener(mBNavigatorListener);
            BNavigator.getInstance().startNav();
        } else {
            // finish() does not end onCreate, so the TTS and observer setup below still runs when
            // the engine is not ready.
            finish();
        }

        BNTTSPlayer.initPlayer();
        BNavigatorTTSPlayer.setTTSPlayerListener(new TtsPlayerListener(this));
        
        BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(BNavigatorActivity.this,new OfflineDownloadJumpListener(BNavigatorActivity.this)));
    }

    @Override
    protected void onDestroy() {
        BNavigator.destory();
        // Clearing the observer drops the route planner's reference to the observer that was built
        // with this activity.
        BNRoutePlaner.getInstance().setObserver(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handled only by the navigator; returning true skips the default handling, so
            // the activity does not finish here on its own.
            BNavigator.getInstance().onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The navigator is paused before the base class and the map controller after it; onResume
        // keeps the same order.
        BNavigator.getInstance().pause();
        super.onPause();
        BNMapController.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        BNavigator.getInstance().resume();
        super.onResume();
        BNMapController.getInstance().onResume();
    }

}
