/*
 * Stops the LE scan when the scan time ends; the watchdog keeps running.
 */
package com.talvelor.ble;

class StopScanTask implements Runnable {

    final BleLockConnection link;

    StopScanTask(BleLockConnection blelink) {
        link = blelink;
    }

    public void run() {
        link.bluetoothAdapter.stopLeScan(link.scanCallback);
    }
}
