/*
 * Adds a single leaseid string to CommonResponseBean's fields, with a plain getter and setter.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.response.CommonResponseBean;

public class RentDetailBean extends CommonResponseBean {
    private String leaseid;

    public String getLeaseid() {
        return this.leaseid;
    }

    public void setLeaseid(String leaseid) {
        this.leaseid = leaseid;
    }
}
