/*
 * Passes each LE scan result to a DeviceFoundTask on the activity's UI thread, where the
 * connection's fields are changed.
 */
package com.talvelor.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class LeScanListener implements BluetoothAdapter.LeScanCallback {

    final BleLockConnection link;

    LeScanListener(BleLockConnection blelink) {
        link = blelink;
    }

    @Override
    public void onLeScan(BluetoothDevice bt, int rssi, byte[] scanRecord) {
        link.activity.runOnUiThread(new DeviceFoundTask(this, bt));
    }
}
