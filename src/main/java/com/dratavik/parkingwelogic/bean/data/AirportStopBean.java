/*
 * Holds one airport stop record as five string fields with matching getters and setters and no
 * logic of its own.
 */
package com.dratavik.parkingwelogic.bean.data;

public class AirportStopBean {

    private String addrss;
    private String distance;
    private String flag;
    private String name;
    private String server;

    /**
     * The only constructor; every field starts null and is filled one by one through the setters.
     */
    public AirportStopBean() {

    }

    public String getAddrss() {
        return addrss;
    }

    public String getDistance() {
        return distance;
    }

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public String getServer() {
        return server;
    }

    /**
     * Setters store the value as given, null included.
     */
    public void setAddrss(String addrss) {
        this.addrss = addrss;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServer(String server) {
        this.server = server;
    }
}
