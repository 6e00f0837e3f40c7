/*
 * Reacts to a finished system download by launching the package installer for the APK that
 * MyDownService recorded. The path is reread from the INIT preferences on every broadcast, while
 * the download id comes from the service's field. When both match, the installer starts and the
 * stored path and id are cleared, so a later completion cannot trigger a second install.
 */
package com.taltetec.parkingfs.server;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.util.ToastUtils;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final MyDownService service;

    DownloadCompleteReceiver(MyDownService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.downPath = PrefsUtils.getPrefs(PrefsFile.INIT).getString("downpath", null);
        LogUtils.i("-----------------要安装啦--"+intent.getAction()+"--"+DownloadManager.ACTION_DOWNLOAD_COMPLETE+"--"+service.downPath);
        // EXTRA_DOWNLOAD_ID defaults to -1 when absent, which does not match downId's initial
        // value of 0.
        if(intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE) && service.downPath != null
                && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == service.downId){
            File apkFile = new File(service.downPath);
            if(apkFile.exists()){
                Intent install = new Intent();
                install.setAction(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
                // NEW_TASK is needed because the activity is started from a service context, not
                // from an activity.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(install);
                PrefsUtils.getEditor(PrefsFile.INIT).remove("downpath").commit();
                service.downPath = null;
                service.downId = 0;
            }else{
                ToastUtils.showToast("文件已被移除", service);
            }

        }

    }
}
