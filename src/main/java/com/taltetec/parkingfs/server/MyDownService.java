/*
 * Unbound service that holds the id and target path of one pending APK download, and keeps a
 * DownloadCompleteReceiver registered for its whole lifetime. A start intent carrying both
 * "downid" and "path" replaces the current values and saves the path to the INIT preferences,
 * where the receiver rereads it.
 */
package com.taltetec.parkingfs.server;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;

public class MyDownService extends Service {
    long downId ;
    String downPath ;
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);




    public MyDownService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(downloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both extras are required. The intent can be null when the system restarts the service,
        // and then the stored values stay unchanged.
        if(intent != null && intent.hasExtra("downid") && intent.hasExtra("path")){
            downId = intent.getLongExtra("downid", 0);
            downPath = intent.getStringExtra("path");
            LogUtils.i("----ser----path-----"+downPath);
            PrefsUtils.getEditor(PrefsFile.INIT).putString("downpath", downPath).commit();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }




}
