/*
 * Holds a leaseid and a userid, both strings kept exactly as given, on top of CommonResponseBean's
 * fields.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.response.CommonResponseBean;

public class RentDeleteBean extends CommonResponseBean {
    private String leaseid;
    private String userid;

    public String getLeaseid() {
        return this.leaseid;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setLeaseid(String leaseid) {
        this.leaseid = leaseid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
