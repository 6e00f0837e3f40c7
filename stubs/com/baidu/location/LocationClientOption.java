/* Stand-in (not app code) for the Baidu location SDK. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    /**
     * Of these settings only needAddress changes a fix here.
     */
    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;
    boolean needDeviceDirect;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setNeedDeviceDirect(boolean need) {
        needDeviceDirect = need;
    }
}
