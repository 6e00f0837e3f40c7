/* Stand-in (not app code) for the Baidu LBS SDK manager: init reports permission state 0 (granted). */
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    private boolean initialized;

    public BMapManager(Context context) {
    }

    /**
     * No key check is made; the listener always gets state 0.
     */
    public boolean init(MKGeneralListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onGetPermissionState(0);
        }
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void destroy() {
        initialized = false;
    }
}
