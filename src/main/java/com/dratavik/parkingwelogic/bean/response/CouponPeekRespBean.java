/*
 * Carries three strings, an overall status, a message and a coupon status, each with a plain
 * getter and setter; nothing is checked, and an unset field reads as null.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class CouponPeekRespBean extends LogicBean {

    private String status;
    private String message;
    private String couponStatus;

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
