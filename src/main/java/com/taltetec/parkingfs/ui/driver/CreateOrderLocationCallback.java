/*
 * Bridges location results into the order screen. Messages are forwarded to the screen's handler,
 * so they are processed on that handler's thread. A located point is stored as a two-entry string
 * list, latitude first and then longitude, and ordering starts right away.
 */
package com.taltetec.parkingfs.ui.driver;

import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.util.MessageCallback;

import java.util.ArrayList;

class CreateOrderLocationCallback implements MessageCallback {

    final CreateOrder order;

    CreateOrderLocationCallback(CreateOrder order) {
        this.order = order;
    }

    @Override
    public void onMessage(Message msg) {
        order.handler.sendMessage(msg);
    }

    @Override
    public void onLocate(double latitude, double longitude) {
        if (order.myThread != null) {
            // isloding is the flag SearchTimeoutTask polls; clearing it ends that loop before it
            // can post its timeout messages.
            order.isloding = false;
        }
        order.location_point = new ArrayList<String>();
        order.location_point.add(String.valueOf(latitude));
        order.location_point.add(String.valueOf(longitude));
        order.orderDriver();
        LogUtils.i("--lat " + latitude + "---lng " + longitude);
    }

    @Override
    public void onEvent(String event, int errorCode) {
        switch (errorCode) {
            default:
                return;
        }
    }
}
