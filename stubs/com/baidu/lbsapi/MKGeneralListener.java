/* Stand-in (not app code) for the Baidu LBS SDK. */
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int error);
}
