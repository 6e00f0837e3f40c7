/* Stand-in (not app code) for the Baidu map SDK: a change to apply to a map's status. */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    interface Change {
        MapStatus apply(MapStatus status);
    }

    private final Change change;

    MapStatusUpdate(Change change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus status) {
        return change.apply(status);
    }
}
