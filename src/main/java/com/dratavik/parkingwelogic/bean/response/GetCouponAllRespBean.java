/*
 * Extends CommonResponseBean with a list of ReserveCouponInfo entries. The list reference is
 * stored and returned as given, so null stays null.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.ReserveCouponInfo;

import java.util.List;

public class GetCouponAllRespBean extends CommonResponseBean{
    private List<ReserveCouponInfo> couponAllList;

    public List<ReserveCouponInfo> getCouponAllList() {
        return couponAllList;
    }

    public void setCouponAllList(List<ReserveCouponInfo> couponAllList) {
        this.couponAllList = couponAllList;
    }
}
