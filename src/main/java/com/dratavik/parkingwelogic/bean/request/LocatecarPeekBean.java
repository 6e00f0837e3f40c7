/*
 * Adds a single map size, kept as a string, to CommonRequestBean's fields.
 */
package com.dratavik.parkingwelogic.bean.request;

public class LocatecarPeekBean extends CommonRequestBean {
    private String map_size;

    public String getMap_size() {
        return this.map_size;
    }

    public void setMap_size(String map_size) {
        this.map_size = map_size;
    }
}
