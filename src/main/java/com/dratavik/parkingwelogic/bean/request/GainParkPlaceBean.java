/*
 * Requests a park place for a time window, keeping safecode as the MD5 of enterDate, parkId and a
 * fixed salt joined in that order; each of those two setters recomputes it.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.network2.Md5Util;

public class GainParkPlaceBean extends LogicBean {

    // 生成的safecode为md5(enterDate+parkId+盐值)
    private String safecode;
    private int type;
    private String enterDate;
    private String outDate;
    private String parkId;

    public String getEnterDate() {
        return enterDate;
    }

    public String getOutDate() {
        return outDate;
    }

    public String getParkId() {
        return parkId;
    }

    public String getSafecode() {
        return safecode;
    }

    public int getType() {
        return type;
    }

    public void setEnterDate(String enterDate) {
        this.enterDate = enterDate;
        // 重新构造safecode
        setSafecode(Md5Util.md5(this.enterDate + parkId + "<gain-park-place-salt>"));
    }

    /**
     * Neither outDate nor type is part of the hash, so changing them leaves safecode as it is.
     */
    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
        // 重新构造safecode
        setSafecode(Md5Util.md5(enterDate + this.parkId + "<gain-park-place-salt>"));
    }

    /**
     * Whichever of enterDate and parkId is set last fixes the final hash, and one still null at
     * that point is hashed as the text null; a direct value here lasts only until the next of
     * those setters runs.
     */
    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
