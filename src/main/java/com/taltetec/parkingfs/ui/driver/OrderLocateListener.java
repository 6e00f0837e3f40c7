/*
 * Receives a location fix for the order screen and writes its street address into the order
 * location field and into order.address. A fix without an address string changes nothing, and a
 * failed fix only shows a toast.
 */
package com.taltetec.parkingfs.ui.driver;

import com.baidu.location.BDLocation;
import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.LocationHelper;
import com.taltetec.parkingfs.util.ToastUtils;

class OrderLocateListener implements LocationHelper.LocationCallback {
    final CreateOrder order;

    OrderLocateListener(CreateOrder order) {
        this.order = order;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        LogUtils.i(location.getAddrStr() + "----定位结果" + "--lat"
                + location.getLatitude() + "---lng" + location.getLongitude());
        // Latitude and longitude are only logged here, not stored.
        if (location.getAddrStr() != null) {
            order.address = location.getAddrStr();
            order.order_location.setText(order.address);
            // 光标移到地址末尾
            order.order_location.setSelection(location.getAddrStr().length());
        }
    }

    @Override
    public void onLocationFailed() {
        ToastUtils.showToast(order.getResources().getString(
                R.string.locate_failure), order);
    }
}
