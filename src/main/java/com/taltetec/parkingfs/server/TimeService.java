/*
 * Runs a 30-second countdown and broadcasts its current value every second. Two clocks share
 * remainingSeconds. A Handler bound to the thread that runs onCreate posts CountdownRunnable to
 * decrement it, and a Timer thread runs TimeTickTask to broadcast it under a fixed action with a
 * "time" extra. Broadcasts keep going after the countdown stops at 0, until onDestroy cancels the
 * Timer and clears the Handler.
 */
package com.taltetec.parkingfs.server;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;

/**
* 倒计时服务，每秒广播剩余时间
*/
public class TimeService extends Service {
    private String tag = "TimeService";
    private Timer timer = null;
    private Intent broadcastIntent = null;
    private Bundle broadcastBundle = null;
    /**
     * Set in init to the CountdownRunnable, which later removes this same task from handler to
     * stop itself.
     */
    Runnable countdownTask;
    Handler handler;

    private void init() {
        timer = new Timer();
        handler = new Handler();
        countdownTask = new CountdownRunnable(this);
        handler.postDelayed(countdownTask, 1000);
        broadcastIntent = new Intent();
        broadcastBundle = new Bundle();
    }

    /**
     * 发送时间变化消息到应用
     */
    final void sendTimeBroadcast() {
        // The same Bundle and Intent are reused, so each send overwrites the previous "time"
        // value.
        broadcastBundle.putInt("time", getRemainingSeconds());
        broadcastIntent.putExtras(broadcastBundle);
        broadcastIntent.setAction("com.fs.service.dynamicui.action.TIME_CHANGED_ACTION");
        sendBroadcast(broadcastIntent);
    }

    int remainingSeconds = 30;

    private int getRemainingSeconds() {
        return remainingSeconds;
    }

    public TimeService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(tag, "TimeService->onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i(tag, "TimeService->onCreate");
        init();
        timer.schedule(new TimeTickTask(this), 1000, 1000);

    }

    @Override
    public void onDestroy() {
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        Log.i(tag, "TimeService->onDestroy");
    }

    @Override
    public ComponentName startService(Intent service) {
        Log.i(tag, "TimeService->startService");
        return super.startService(service);
    }

}
