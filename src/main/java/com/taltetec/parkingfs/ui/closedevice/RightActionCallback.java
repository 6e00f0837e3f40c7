/*
 * Handles the result of the action registered by BleHelper.unlock: success sets lockState to 1 and
 * reports 3, and failure reports 4.
 */
package com.taltetec.parkingfs.ui.closedevice;

import com.talvelor.ble.BleLockConnection;

class RightActionCallback implements BleLockConnection.LockListener {
    final BleHelper helper;

    RightActionCallback(BleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess() {
        helper.setLockState(1);
        helper.listener.onStatusChanged(3);
    }

    @Override
    public void onFailure(String errMessage) {
        helper.listener.onStatusChanged(4);
    }
}
