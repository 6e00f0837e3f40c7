/* Stand-in (not app code) for the Baidu map SDK. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate(s -> new MapStatus.Builder(s).target(target).build());
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new MapStatusUpdate(s -> new MapStatus.Builder(s).target(target).zoom(zoom).build());
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate(s -> status);
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate(s -> new MapStatus.Builder(s).zoom(zoom).build());
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(s -> new MapStatus.Builder(s).zoom(s.zoom + 1).build());
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(s -> new MapStatus.Builder(s).zoom(s.zoom - 1).build());
    }
}
