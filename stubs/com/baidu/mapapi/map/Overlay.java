/* Stand-in (not app code) for the Baidu map SDK: something drawn on a map. */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    final BaiduMap map;
    int zIndex;
    Bundle extraInfo;
    private boolean removed;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            map.removeOverlay(this);
        }
    }

    public boolean isRemoved() {
        return removed;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        map.changed();
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
