/*
 * Completes a connection once BtSmartService is bound: stores the service the binder returns,
 * passes it the device and connectionHandler, and starts the watchdog. On disconnect it drops the
 * service reference.
 */
package com.talvelor.ble;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.csr.btsmart.BtSmartService;

class ServiceLink implements ServiceConnection {

    final BleLockConnection link;

    ServiceLink(BleLockConnection conn) {
        link = conn;
    }

    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        link.service = ((BtSmartService.b_2) ibinder).a();
        if (link.service != null) {
            link.service.a(false);
            link.service.a(link.device, link.connectionHandler);
            link.scheduleTimeout();
        }
    }

    public void onServiceDisconnected(ComponentName componentname) {
    	Log.i("PshareLib", "service disconnect");
        link.service = null;
    }
}
