package com.taltetec.parkingfs.ui.closedevice;

import android.view.View;

/**
 * Maps helper status codes to the screen: 1 means connected, 0, 2 and 10 mean failed and show the
 * help panel, 3 (lowered) and 5 (raised) show the button for the other way. Any other code is ignored.
 */
class DeviceStatusListener implements BleHelper.StatusListener {
    final CloseDevice device;

    DeviceStatusListener(CloseDevice device) {
        this.device = device;
    }

    @Override
    public void onStatusChanged(int status) {
        switch (status) {
            case 1:
                device.setConnectionStatus(2);
                device.help_linear.setVisibility(View.GONE);
                device.progress.setVisibility(View.GONE);
                break;
            case 0:
            case 2:
            case 10:
                device.setConnectionStatus(0);
                device.showHelpLinear();
                device.progress.setVisibility(View.GONE);
                break;
            case 3:
                device.canClick(0);
                break;
            case 5:
                device.canClick(1);
                break;
        }
    }
}
