/*
 * Extends the shared coupon fields of CouponsCommonInfo with one extra value, the coupon status,
 * held as an unchecked String.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * desc:停车券列表response关联类
 */
public class CouponMycouponsInfo extends CouponsCommonInfo {

    private String couponStatus;

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }
}
