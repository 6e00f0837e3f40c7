/*
 * Holds a park id and a safecode that setParkId derives from it.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.network2.Md5Util;

//预约时间接口
public class ReserveTimeBean extends LogicBean {
    private String parkId;
    private String safecode;

    public String getParkId() {
        return this.parkId;
    }

    public String getSafecode() {
        return this.safecode;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
        // Overwrites any earlier safecode with the Md5Util.md5 result for the park id plus a fixed
        // suffix; a later setSafecode call replaces it, and a null id adds the text null.
        setSafecode(Md5Util.md5(this.parkId + "10di&dw*aA"));
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }
}
