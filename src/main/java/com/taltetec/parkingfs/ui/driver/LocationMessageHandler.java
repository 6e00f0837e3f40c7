/*
 * Runs on the handler's thread and turns message codes from the order screen into UI actions. Code
 * 0 ends loading and closes the search dialog, 1 reports no network, and 2 reports that the place
 * was not found; other codes are ignored.
 */
package com.taltetec.parkingfs.ui.driver;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.taltetec.parkingfs.util.ToastUtils;

class LocationMessageHandler extends Handler {
    final CreateOrder order;

    LocationMessageHandler(CreateOrder order) {
        this.order = order;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                order.isloding = false;
                order.cancelSearchDialogMethod();
                break;
            case 1:
                ToastUtils.showToast("没有网络，请设置网络!", order);
                break;
            case 2:
                Toast.makeText(order, "哎呦，没有找到这个位置~~", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
