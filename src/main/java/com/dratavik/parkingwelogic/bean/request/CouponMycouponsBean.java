/*
 * Lists the user's coupons filtered by coupon_status and paged by page and after_id, all plain
 * strings on CommonRequestBean.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CouponMycouponsBean extends CommonRequestBean {
    /**
     * The status is sent as text; no set of allowed values is enforced here.
     */
    private String coupon_status;// 券状态
    private String page;
    private String after_id;

    public String getAfter_id() {
        return after_id;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public String getPage() {
        return page;
    }

    public void setAfter_id(String after_id) {
        this.after_id = after_id;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
