/*
 * Stand-in (not app code) for the Baidu location client. There is no GPS here: the position comes
 * from the system property "baidu.location" ("lat,lng" in bd09ll; default the centre of Foshan,
 * 23.020494,113.119744), with the address of the nearest stand-in place. Each start or
 * requestLocation gives the registered listeners one fix on the main looper.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String DEFAULT_LOCATION = "23.020494,113.119744";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * One fix per start, unlike the Baidu client, which repeats fixes every scan span; setScanSpan
     * changes nothing here.
     */
    public void start() {
        if (!started) {
            started = true;
            deliver();
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 6;
        }
        deliver();
        return 0;
    }

    /** The set position: "baidu.location" = "lat,lng". */
    public static LatLng configuredPosition() {
        String[] parts = System.getProperty("baidu.location", DEFAULT_LOCATION).split(",");
        return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }

    private void deliver() {
        // The position is given as set, whatever coordinate type the option names; the Baidu
        // client converts to the requested type.
        LatLng point = configuredPosition();
        final BDLocation location = new BDLocation();
        location.latitude = point.latitude;
        location.longitude = point.longitude;
        location.radius = 30f;
        location.time = String.valueOf(System.currentTimeMillis());
        Places.Place place = Places.nearest(point);
        if (place != null && option.needAddress) {
            location.addrStr = place.address();
            location.province = place.province;
            location.city = place.city;
            location.district = place.district;
            location.street = place.street;
        } else if (place != null) {
            location.city = place.city;
        }
        handler.post(() -> {
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        });
    }
}
