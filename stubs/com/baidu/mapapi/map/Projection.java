/* Stand-in (not app code) for the Baidu map SDK: between points and view pixels. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /** View pixels per screen pixel of MapStatus's nominal screen. */
    private double scale() {
        int w = map.view == null ? 0 : map.view.getWidth();
        return w > 0 ? (double) w / MapStatus.SCREEN_WIDTH : 1.0;
    }

    /**
     * Points are mapped to pixels linearly in degrees around the map centre, not through the
     * Mercator projection the real map uses, so pixel positions depart from the SDK's more the
     * further a point is from the centre.
     */
    public Point toScreenLocation(LatLng point) {
        MapStatus s = map.getMapStatus();
        double dpp = MapStatus.degreesPerPixel(s.zoom) / scale();
        double cos = Math.cos(Math.toRadians(s.target.latitude));
        int cx = map.view == null ? 0 : map.view.getWidth() / 2;
        int cy = map.view == null ? 0 : map.view.getHeight() / 2;
        int x = cx + (int) Math.round((point.longitude - s.target.longitude) / dpp);
        int y = cy - (int) Math.round((point.latitude - s.target.latitude) / (dpp * cos));
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point p) {
        MapStatus s = map.getMapStatus();
        double dpp = MapStatus.degreesPerPixel(s.zoom) / scale();
        double cos = Math.cos(Math.toRadians(s.target.latitude));
        int cx = map.view == null ? 0 : map.view.getWidth() / 2;
        int cy = map.view == null ? 0 : map.view.getHeight() / 2;
        return new LatLng(s.target.latitude - (p.y - cy) * dpp * cos,
                s.target.longitude + (p.x - cx) * dpp);
    }
}
