/*
 * Adds one geodata string to CommonRequestBean; the field has no private modifier, so code in the
 * same package can reach it directly.
 */
package com.dratavik.parkingwelogic.bean.request;

public class LocatecarEchoBean extends CommonRequestBean {
    String geodata;

    public String getGeodata() {
        return geodata;
    }

    public void setGeodata(String geodata) {
        this.geodata = geodata;
    }
}
