/*
 * Handles the result of the action registered by BleHelper.lock: success sets lockState to 0 and
 * reports 5, and failure reports 6.
 */
package com.taltetec.parkingfs.ui.closedevice;

import com.talvelor.ble.BleLockConnection;

class LeftActionCallback implements BleLockConnection.UnlockListener {
    final BleHelper helper;

    LeftActionCallback(BleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess() {
        helper.setLockState(0);
        helper.listener.onStatusChanged(5);
    }

    @Override
    public void onFailure(String errMessage) {
        helper.listener.onStatusChanged(6);
    }
}
