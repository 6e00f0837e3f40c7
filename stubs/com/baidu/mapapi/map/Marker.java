/* Stand-in (not app code) for the Baidu map SDK: a marker with one or more (animated) icons. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public final class Marker extends Overlay {
    LatLng position;
    ArrayList<BitmapDescriptor> icons;
    float anchorX = 0.5f;
    float anchorY = 1f;
    int period;

    Marker(BaiduMap map) {
        super(map);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.changed();
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
        map.changed();
    }

    public BitmapDescriptor getIcon() {
        return icons == null || icons.isEmpty() ? null : icons.get(0);
    }

    public int getPeriod() {
        return period;
    }
}
