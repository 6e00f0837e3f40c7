/*
 * Request values with geodata, coordinates and a system type that starts at 2; the geodata and
 * coordinate setters each recompute the safecode through setdefCode.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.network2.Md5Util;

public class RoadSideBean extends CommonRequestBean {
    private String geodata;
    private String latitude;
    private String longitude;
    private String safecode;
    private int sysType = 2;

    private void setdefCode() {
        // Only sysType and geodata feed the input, so changing latitude or longitude rebuilds the
        // same value; sysType 2 with geodata "abc" gives "2abc" plus the suffix before
        // Md5Util.md5.
        setSafecode(Md5Util.md5(this.sysType + this.geodata + "Q1%W#7n5o2"));
    }

    public String getGeodata() {
        return this.geodata;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getSafecode() {
        return this.safecode;
    }

    public int getSysType() {
        return this.sysType;
    }

    public void setGeodata(String geodata) {
        this.geodata = geodata;
        setdefCode();
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
        setdefCode();
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
        setdefCode();
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setSysType(int sysType) {
        // Does not recompute the safecode, so a new sysType only takes effect at the next geodata,
        // latitude or longitude setter call.
        this.sysType = sysType;
    }
}
