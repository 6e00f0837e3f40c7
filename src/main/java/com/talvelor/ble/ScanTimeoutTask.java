/*
 * Watchdog action posted by scheduleTimeout: reports onTimeout and forces a disconnect.
 */
package com.talvelor.ble;

import android.util.Log;

class ScanTimeoutTask implements Runnable {

    final BleLockConnection link;

    ScanTimeoutTask(BleLockConnection blelink) {
        link = blelink;
    }

    public void run() {
    	Log.i("PshareLib", "");
        link.pairingCallback.onTimeout();
        link.disconnect(true);
    }
}
