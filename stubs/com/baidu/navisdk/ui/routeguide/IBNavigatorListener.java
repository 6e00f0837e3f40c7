/* Stand-in for the Baidu navigation SDK's guidance callback (not app code). */
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {
    void onPageJump(int jumpTiger, Object arg);

    void notifyViewModeChanged(int viewMode);

    void onYawingRequestStart();

    void onYawingRequestSuccess();

    void notifyStartNav();

    void notifyLoacteData(LocData locData);

    void notifySensorData(SensorData sensorData);

    void notifyGPSStatusData(int status);

    void notifyNmeaData(String nmeaData);
}
