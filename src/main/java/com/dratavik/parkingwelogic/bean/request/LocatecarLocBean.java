/*
 * Request data that adds a list of IBDistanceBean entries, a map size, a no2d value and a position
 * type to CommonRequestBean's fields.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.data.IBDistanceBean;

import java.util.List;

public class LocatecarLocBean extends CommonRequestBean {
    /**
     * The setter keeps the caller's list itself, not a copy made here, so later changes to that
     * list show up through getIb; it is null until set.
     */
    private List<IBDistanceBean> ib;
    private String map_size;
    private String no2d;
    private String position_type;

    public List<IBDistanceBean> getIb() {
        return this.ib;
    }

    public String getMap_size() {
        return this.map_size;
    }

    public String getNo2d() {
        return this.no2d;
    }

    public String getPosition_type() {
        return this.position_type;
    }

    public void setIb(List<IBDistanceBean> ib) {
        this.ib = ib;
    }

    public void setMap_size(String map_size) {
        this.map_size = map_size;
    }

    public void setNo2d(String no2d) {
        this.no2d = no2d;
    }

    public void setPosition_type(String position_type) {
        this.position_type = position_type;
    }
}
