/*
 * Stand-in (not app code) for the Baidu map SDK: centre, zoom and overlook of a map, and the
 * rectangle it shows. The rectangle is that of a 1080 x 1920 pixel phone screen in web-Mercator
 * scale (zoom z: 256 * 2^z pixels round the world), so zoom 18 shows about 600 m x 1 km.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    static final int SCREEN_WIDTH = 1080;
    static final int SCREEN_HEIGHT = 1920;

    public final LatLng target;
    public final float zoom;
    public final float overlook;
    public final float rotate;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, float overlook, float rotate) {
        this.target = target;
        this.zoom = Math.max(3f, Math.min(21f, zoom));
        this.overlook = overlook;
        this.rotate = rotate;
        // The bound assumes a fixed 1080 x 1920 screen, not the map view's real size, and ignores
        // overlook and rotate.
        double halfLng = degreesPerPixel(this.zoom) * SCREEN_WIDTH / 2;
        double halfLat = degreesPerPixel(this.zoom) * Math.cos(Math.toRadians(target.latitude))
                * SCREEN_HEIGHT / 2;
        bound = new LatLngBounds(new LatLng(target.latitude + halfLat, target.longitude + halfLng),
                new LatLng(target.latitude - halfLat, target.longitude - halfLng));
    }

    static double degreesPerPixel(float zoom) {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    public static final class Builder {
        private LatLng target = new LatLng(39.915, 116.404);
        private float zoom = 12f;
        private float overlook;
        private float rotate;

        public Builder() {
        }

        public Builder(MapStatus status) {
            target = status.target;
            zoom = status.zoom;
            overlook = status.overlook;
            rotate = status.rotate;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, overlook, rotate);
        }
    }
}
