/*
 * Connectivity receiver that keeps offlineActivity.currentNetworkInfo in step with the active
 * network and pauses all downloads on a disconnect or on some type changes. It acts only on the
 * CONNECTIVITY_CHANGE action and reads the active network through the activity's cm field. When a
 * network is connected, it compares the stored network's type name with the new one before storing
 * the new one. When none is connected, it stores the returned info, possibly null, and calls
 * pauseAll.
 */
package com.taltetec.parkingfs.ui.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;

class OfflineNetworkReceiver extends BroadcastReceiver {
    final OfflineMapActivity offlineActivity;
    
    OfflineNetworkReceiver ( OfflineMapActivity offlineActivity ) {
        this.offlineActivity = offlineActivity;
    }
    
    @Override
    public void onReceive ( Context context, Intent intent ) {
        if ( TextUtils.equals( intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE" ) ) {
            NetworkInfo networkInfo = this.offlineActivity.cm.getActiveNetworkInfo();
            // With no current network, the connected path only records the network; it does not
            // pause.
            if ( ( networkInfo != null ) && ( networkInfo.isConnected() ) ) {
                // currentNetworkInfo is null on the first event, or after a disconnect with no
                // active network, so there is nothing to compare against.
                if ( null != this.offlineActivity.currentNetworkInfo ) {
                    // Example: WIFI to mobile changes the type name and pauses. A repeat event on
                    // the same type changes nothing but the stored info.
                    String str = this.offlineActivity.currentNetworkInfo.getTypeName();
                    // Pause on a network type change, except when moving from mobile to WIFI
                    if ( !TextUtils.equals( str, networkInfo.getTypeName() )
                            && ( ( this.offlineActivity.currentNetworkInfo.getType() != this.offlineActivity.NETWORK_STATE_MOBILE ) || ( networkInfo.getType() != this.offlineActivity.NETWORK_STATE_WIFI ) ) ) {
                        LogUtils.i( "暂停所有下载！！！" );
                        this.offlineActivity.currentNetworkInfo = networkInfo;
                        this.offlineActivity.pauseAll();
                    } else {
                        this.offlineActivity.currentNetworkInfo = networkInfo;
                    }
                } else {
                    this.offlineActivity.currentNetworkInfo = networkInfo;
                }
                return;
            }
            LogUtils.v( "网络断开！！！" );
            // Stored even when null, so the next connected event takes the record-only path.
            this.offlineActivity.currentNetworkInfo = networkInfo;
            this.offlineActivity.pauseAll();
        }
    }
}
