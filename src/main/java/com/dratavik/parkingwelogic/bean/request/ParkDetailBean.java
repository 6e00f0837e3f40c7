/*
 * Request data with geodata, a latitude and longitude, and a safecode, on top of
 * CommonRequestBean.
 */
package com.dratavik.parkingwelogic.bean.request;

public class ParkDetailBean extends CommonRequestBean {
    private String geodata;
    /**
     * Coordinates are strings, stored without parsing or range checks.
     */
    private String latitude;
    private String longitude;
    /**
     * Stored as passed; nothing in this class computes it, unlike RoadSideBean, whose setters
     * derive the safecode from geodata.
     */
    private String safecode;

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

    public void setGeodata(String geodata) {
        this.geodata = geodata;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }
}
