/* Stand-in (not app code) for the Baidu map SDK: a new map's first status and controls. */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    MapStatus mapStatus;
    /**
     * Stored, but no zoom controls or compass are ever drawn.
     */
    boolean zoomControlsEnabled = true;
    boolean compassEnabled = true;

    public BaiduMapOptions mapStatus(MapStatus status) {
        mapStatus = status;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }
}
