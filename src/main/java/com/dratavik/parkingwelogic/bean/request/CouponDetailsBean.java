/*
 * Requests one promotion's details; inherits code, user_id and the constructor-filled app version.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CouponDetailsBean extends CommonRequestBean {
    private String promotionid;

    public String getPromotionid() {
        return promotionid;
    }

    public void setPromotionid(String promotionid) {
        this.promotionid = promotionid;
    }
}
