package com.taltetec.parkingfs.ui.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;

/**
 * Pauses offline map downloads when connectivity drops or the network type changes.
 */
class OfflineNetworkReceiver extends BroadcastReceiver {
    final OfflineMapActivity offlineActivity;
    
    OfflineNetworkReceiver ( OfflineMapActivity paramOfflineMapActivity ) {
        this.offlineActivity = paramOfflineMapActivity;
    }
    
    @Override
    public void onReceive ( Context paramContext, Intent paramIntent ) {
        if ( TextUtils.equals( paramIntent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE" ) ) {
            NetworkInfo localNetworkInfo = this.offlineActivity.cm.getActiveNetworkInfo();
            // With no current network, the connected path only records the network; it does not
            // pause.
            if ( ( localNetworkInfo != null ) && ( localNetworkInfo.isConnected() ) ) {
                if ( null != this.offlineActivity.currentNetworkInfo ) {
                    // Rule: the same type, or a change from mobile to WIFI, only records the new
                    // network; any other change pauses all downloads.
                    String str = this.offlineActivity.currentNetworkInfo.getTypeName();
                    // Pause on a network type change, except when moving from mobile to WIFI
                    if ( !TextUtils.equals( str, localNetworkInfo.getTypeName() )
                            && ( ( this.offlineActivity.currentNetworkInfo.getType() != this.offlineActivity.NETWORK_STATE_MOBILE ) || ( localNetworkInfo.getType() != this.offlineActivity.NETWORK_STATE_WIFI ) ) ) {
                        LogUtils.i( "暂停所有下载！！！" );
                        this.offlineActivity.currentNetworkInfo = localNetworkInfo;
                        this.offlineActivity.pauseAll();
                    } else {
                        this.offlineActivity.currentNetworkInfo = localNetworkInfo;
                    }
                } else {
                    this.offlineActivity.currentNetworkInfo = localNetworkInfo;
                }
                return;
            }
            // Reached when there is no active network or it is not connected; currentNetworkInfo
            // may become null here.
            LogUtils.v( "网络断开！！！" );
            this.offlineActivity.currentNetworkInfo = localNetworkInfo;
            this.offlineActivity.pauseAll();
        }
    }
}
