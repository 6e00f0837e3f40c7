/*
 * Stand-in for the Baidu demo's driving-route overlay (not app code): puts a marker at the start
 * (green), at each turn (blue) and at the end (red) of a route line, and frames them on the map.
 */
package com.baidu.mapapi.overlayutil;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay {

    private final BaiduMap map;
    private DrivingRouteLine line;

    public DrivingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(DrivingRouteLine line) {
        this.line = line;
    }

    /**
     * Adds one dot marker per point only; the SDK demo's overlay also draws the route itself as a
     * polyline, which this stub does not.
     */
    public void addToMap() {
        List<LatLng> points = points();
        for (int i = 0; i < points.size(); i++) {
            int color = i == 0 ? Color.rgb(0x43, 0xA0, 0x47) : i == points.size() - 1 ? Color.rgb(0xE5, 0x39, 0x35)
                    : Color.rgb(0x1E, 0x88, 0xE5);
            map.addOverlay(new MarkerOptions().position(points.get(i)).icon(dot(color)).zIndex(5));
        }
    }

    /** Centres the map on the route, zoomed so that its longer side fits. */
    public void zoomToSpan() {
        List<LatLng> points = points();
        if (points.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1E-4);
        float zoom = (float) Math.max(3, Math.min(19, Math.floor(Math.log(360 / span) / Math.log(2))));
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2), zoom));
    }

    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<LatLng>();
        if (line == null || line.getAllStep().isEmpty()) {
            return points;
        }
        for (DrivingRouteLine.DrivingStep step : line.getAllStep()) {
            points.add(step.getEntranceLocation());
        }
        List<DrivingRouteLine.DrivingStep> steps = line.getAllStep();
        points.add(steps.get(steps.size() - 1).getExitLocation());
        return points;
    }

    private static BitmapDescriptor dot(int color) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
