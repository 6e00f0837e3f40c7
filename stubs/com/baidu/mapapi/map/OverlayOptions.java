/* Stand-in (not app code) for the Baidu map SDK: what addOverlay is given. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
