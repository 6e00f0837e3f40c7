/*
 * Turns pairing results into helper state and status codes. A received key means connected (state
 * 2) and reports 1; completion reports 0, errors report 2 and timeouts report 10.
 */
package com.taltetec.parkingfs.ui.closedevice;

import com.talvelor.ble.BleLockConnection;

class ConnectCallback implements BleLockConnection.PairingCallback {
    final BleHelper helper;

    ConnectCallback(BleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onComplete() {
        helper.setConnectState(0);
        helper.listener.onStatusChanged(0);
    }

    @Override
    public void onError(String errMessage) {
        helper.setConnectState(0);
        helper.listener.onStatusChanged(2);
    }

    @Override
    public void onKeyReceived(String info, String battery) {
        helper.setConnectState(2);
        // Both strings are parsed as integers, so a non-numeric value throws NumberFormatException
        // before the listener hears anything.
        helper.setLockState(Integer.parseInt(info));
        helper.showBattery(Integer.parseInt(battery));
        helper.listener.onStatusChanged(1);
    }

    @Override
    public void onTimeout() {
        // connectState is left untouched here, so it stays at 1.
        helper.listener.onStatusChanged(10);
    }
}
