/*
 * Stand-in (not app code) for the Baidu map SDK's map controller: it keeps the status, overlays,
 * my-location data, traffic flag and info window; status changes are told to the listener
 * (start, change, finish) on the main looper, as the SDK does after a move.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng point);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClick();
    }

    final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status;
    private MyLocationData myLocation;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMapDoubleClickListener doubleClickListener;
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationClickListener myLocationClickListener;

    BaiduMap(MapView view, MapStatus status) {
        this.view = view;
        this.status = status;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        move(update);
    }

    private void move(final MapStatusUpdate update) {
        if (view == null || !view.loaded) {
            // Before the map has loaded, a change is applied without telling the listener.
            status = update.applyTo(status);
            return;
        }
        // Animation is not played: setMapStatus and animateMapStatus act alike, and the listener
        // gets start, one change and finish in a single posted run, unlike the Baidu SDK, which
        // reports changes frame by frame.
        handler.post(() -> {
            if (statusListener != null) {
                statusListener.onMapStatusChangeStart(status);
            }
            status = update.applyTo(status);
            changed();
            if (statusListener != null) {
                statusListener.onMapStatusChange(status);
                statusListener.onMapStatusChangeFinish(status);
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        changed();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        changed();
    }

    /** The overlays on the map, in the order added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        for (Overlay o : new ArrayList<>(overlays)) {
            o.remove();
        }
        hideInfoWindow();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        changed();
    }

    public MyLocationData getLocationData() {
        return myLocation;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        changed();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (view != null) {
            view.showInfoWindow(window);
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null && view != null) {
            view.hideInfoWindow(infoWindow);
        }
        infoWindow = null;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener l) {
        doubleClickListener = l;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback l) {
        loadedCallback = l;
        if (view != null && view.loaded) {
            handler.post(l::onMapLoaded);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
        statusListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener l) {
        myLocationClickListener = l;
    }

    void changed() {
        if (view != null) {
            view.invalidate();
        }
    }

    void loaded() {
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    /** A tap at view pixel (x, y): the top marker under it, else the my-location dot, else the map. */
    void tap(int x, int y, int radius) {
        Projection projection = getProjection();
        Marker hit = null;
        for (Overlay o : overlays) {
            if (o instanceof Marker) {
                android.graphics.Point p = projection.toScreenLocation(((Marker) o).position);
                if (Math.abs(p.x - x) <= radius && y <= p.y + radius / 2 && y >= p.y - 2 * radius
                        && (hit == null || o.zIndex >= hit.zIndex)) {
                    hit = (Marker) o;
                }
            }
        }
        if (hit != null && markerClickListener != null) {
            markerClickListener.onMarkerClick(hit);
            return;
        }
        if (myLocationEnabled && myLocation != null && myLocationClickListener != null) {
            android.graphics.Point p = projection.toScreenLocation(
                    new LatLng(myLocation.latitude, myLocation.longitude));
            if (Math.abs(p.x - x) <= radius && Math.abs(p.y - y) <= radius) {
                myLocationClickListener.onMyLocationClick();
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new android.graphics.Point(x, y)));
        }
    }

    void doubleTap(int x, int y) {
        if (doubleClickListener != null) {
            doubleClickListener.onMapDoubleClick(getProjection().fromScreenLocation(new android.graphics.Point(x, y)));
        }
        animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }
}
