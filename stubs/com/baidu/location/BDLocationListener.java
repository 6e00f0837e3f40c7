/* Stand-in (not app code) for the Baidu location SDK. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
