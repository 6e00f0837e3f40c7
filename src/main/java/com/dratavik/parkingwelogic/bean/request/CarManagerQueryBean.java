/*
 * Holds userid and safecode for car queries and is the base of CarManagerAddBean; unlike the
 * hashing beans, setting userid leaves safecode unchanged.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class CarManagerQueryBean extends LogicBean {
    private String safecode;
    private String userid;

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
