/* Stand-in (not app code) for the Baidu map SDK's offline-map city record. */
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    /** Size of the city's map package in bytes. */
    public int size;

    MKOLSearchRecord(int cityID, String cityName, int size) {
        this.cityID = cityID;
        this.cityName = cityName;
        this.size = size;
    }
}
