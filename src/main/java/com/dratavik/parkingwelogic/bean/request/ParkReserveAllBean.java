/*
 * Holds a city id and a safecode that setCityid derives from it through setSafecode.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.network2.Md5Util;

public class ParkReserveAllBean extends LogicBean {
    private int cityid;
    private String safecode;

    public int getCityid() {
        return this.cityid;
    }

    public String getSafecode() {
        return this.safecode;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
        setSafecode("" + this.cityid);
    }

    public void setSafecode(String safecode2) {
        // Appends a fixed suffix and stores the Md5Util.md5 result, never the raw argument;
        // setCityid(10) stores the result for "10" plus the suffix.
        this.safecode = Md5Util.md5(safecode2 + "Q!1a2@Z#34");
    }
}
