/* Stand-in for the Baidu navigation SDK's GeoPoint (not app code): a point in 1e5 degree units. */
package com.baidu.nplatform.comapi.basestruct;

public class GeoPoint {

    private final int longitudeE5;
    private final int latitudeE5;

    public GeoPoint(int longitudeE5, int latitudeE5) {
        this.longitudeE5 = longitudeE5;
        this.latitudeE5 = latitudeE5;
    }

    public int getLongitudeE5() {
        return longitudeE5;
    }

    public int getLatitudeE5() {
        return latitudeE5;
    }
}
