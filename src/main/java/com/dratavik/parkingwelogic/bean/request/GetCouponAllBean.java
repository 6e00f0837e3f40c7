/*
 * Plain holder of userid and safecode; it extends no LogicBean base, and safecode is not derived
 * from userid here.
 */
package com.dratavik.parkingwelogic.bean.request;

public class GetCouponAllBean {
    private String userid;
    private String safecode;

    public String getSafecode() {
        return safecode;
    }

    public String getUserid() {
        return userid;
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
