/*
 * Holds a personal coupon list reply: user id, status, message, alias, coupon status and a list of
 * CouponBean entries. Each value sits behind a plain getter and setter with no checks.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.bean.data.CouponBean;

import java.util.List;

/**
 * desc:个人中心停车券列表
 */
public class CouponMycouponsRespBean extends LogicBean {

    /**
     * The five scalar fields are protected, so subclasses and classes in this package can read and
     * write them directly without going through the setters.
     */
    protected String appUserId;
    protected String status;
    protected String message;
    protected String pushAlias;
    protected String couponStatus;

    /**
     * The list reference is stored as given. Unlike the fields above it is private, so subclasses
     * reach it only through getCoupons and setCoupons.
     */
    private List<CouponBean> coupons;//抵扣券列表

    public String getAppUserId() {
        return appUserId;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public String getMessage() {
        return message;
    }

    public String getPushAlias() {
        return pushAlias;
    }

    public String getStatus() {
        return status;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPushAlias(String pushAlias) {
        this.pushAlias = pushAlias;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
