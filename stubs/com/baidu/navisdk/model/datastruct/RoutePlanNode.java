/* Stand-in for the Baidu navigation SDK's route node (not app code). */
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class RoutePlanNode {

    public static final int FROM_MAP_POINT = 1;

    private final GeoPoint geoPoint;
    private final int from;
    private final String name;
    private final String description;

    public RoutePlanNode(GeoPoint geoPoint, int from, String name, String description) {
        this.geoPoint = geoPoint;
        this.from = from;
        this.name = name;
        this.description = description;
    }

    public int getLongitudeE6() {
        return geoPoint.getLongitudeE5() * 10;
    }

    public int getLatitudeE6() {
        return geoPoint.getLatitudeE5() * 10;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

}
