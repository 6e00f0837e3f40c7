/* Stand-in (not app code) for the Baidu map SDK's local offline-map record of one city. */
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public static final int UNDEFINED = 0;
    public static final int DOWNLOADING = 1;
    public static final int WAITING = 2;
    public static final int SUSPENDED = 3;
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    /** Downloaded part, 0..100. */
    public int ratio;
    public int status;
    /** Bytes downloaded so far. */
    public int size;
    /** Size of the package on the server. */
    public int serversize;
    /** True when the server holds a newer package than the one downloaded. */
    public boolean update;
}
