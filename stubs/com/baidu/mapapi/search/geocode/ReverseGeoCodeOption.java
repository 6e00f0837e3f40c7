/* Stand-in (not app code) for the Baidu search SDK. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng point) {
        location = point;
        return this;
    }
}
