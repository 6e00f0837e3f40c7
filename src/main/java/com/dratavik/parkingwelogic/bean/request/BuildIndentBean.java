/*
 * Builds an order-creation request whose safecode is kept in step with userid and mobile. Each of
 * those two setters recomputes safecode as the MD5 of userid, mobile and a fixed salt joined in
 * that order. Car, park, dates, type and reserve cost are plain values and do not affect the hash.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.network2.Md5Util;

public class BuildIndentBean extends LogicBean {

    // 生成的safecode为md5(userid+mobile+盐值)
    private String userid;
    private String mobile;
    private String safecode;

    private int type;// 调用类型
    private String carNo;
    private String parkId;
    private String enterDate;
    private String outDate;

    private String reserveCost;

    public String getCarNo() {
        return carNo;
    }

    public String getEnterDate() {
        return enterDate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOutDate() {
        return outDate;
    }

    public String getParkId() {
        return parkId;
    }

    public String getReserveCost() {
        return reserveCost;
    }

    public String getSafecode() {
        return safecode;
    }

    public int getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setEnterDate(String enterDate) {
        this.enterDate = enterDate;
    }

    public void setMobile(String mobile) {
        // If mobile is set before userid, the hash briefly includes the text null for the missing
        // userid; the later setUserid call rehashes with both values, so only their final values
        // matter, whatever the order.
        this.mobile = mobile;
        // 重新构造safecode
        setSafecode(Md5Util.md5(userid + this.mobile + "<build-indent-salt>"));
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setReserveCost(String reserveCost) {
        this.reserveCost = reserveCost;
    }

    /**
     * A value set directly here is overwritten by the next setUserid or setMobile call, so a
     * custom safecode must be set after both.
     */
    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
        //重新构造safecode
        setSafecode(Md5Util.md5(this.userid + mobile + "<build-indent-salt>"));
    }
}
