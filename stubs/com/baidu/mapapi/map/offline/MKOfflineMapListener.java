/* Stand-in (not app code) for the Baidu map SDK's offline-map listener. */
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    /** type: an MKOfflineMap.TYPE_ constant; for TYPE_DOWNLOAD_UPDATE, state is the city id. */
    void onGetOfflineMapState(int type, int state);
}
