/*
 * Carries a promotion id plus CommonRequestBean's code, user_id and constructor-filled app
 * version.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CouponExchangeBean extends CommonRequestBean {
    private String promotionid;

    public String getPromotionid() {
        return promotionid;
    }

    public void setPromotionid(String promotionid) {
        this.promotionid = promotionid;
    }
}
