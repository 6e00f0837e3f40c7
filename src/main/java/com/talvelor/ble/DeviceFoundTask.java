/*
 * Handles one scan result on the UI thread: records its address and, when it equals the formatted
 * target address, stops scanning and connects.
 */
package com.talvelor.ble;

import android.bluetooth.BluetoothDevice;

class DeviceFoundTask implements Runnable {

    private final BluetoothDevice device;
    final LeScanListener scanListener;

    DeviceFoundTask(LeScanListener listener, BluetoothDevice bt) {
        scanListener = listener;
        device = bt;
    }

    public void run() {
        if (!BleLockConnection.knownAddresses.contains(device.getAddress()))
            BleLockConnection.knownAddresses.add(device.getAddress());

        // Exact string compare, so the letter case in targetAddress must match what the device
        // reports.
        if (AddressCodec.formatAddress(scanListener.link.targetAddress).equals(device.getAddress())) {
            scanListener.link.setScanning(false);
            scanListener.link.device = device;
            scanListener.link.connect(scanListener.link.targetAddress);        }
    }
}
