/*
 * Carries a mycouponid, a safecode and a userid on a LogicBean.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class PrizeTakeBean extends LogicBean {
    private String mycouponid;
    /**
     * Kept exactly as passed; unlike ParkReserveAllBean's setter, setSafecode here derives
     * nothing, so the stored value is whatever the caller hands in.
     */
    private String safecode;
    private String userid;

    public String getMycouponid() {
        return this.mycouponid;
    }

    public String getSafecode() {
        return this.safecode;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setMycouponid(String mycouponid) {
        this.mycouponid = mycouponid;
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
