/*
 * Request data for a coupon call: a coupon id, a no2d value and a park id, added to the fields
 * inherited from CommonRequestBean.
 */
package com.dratavik.parkingwelogic.bean.request;

public class LocatecarCouponBean extends CommonRequestBean {
    /**
     * A primitive int, so an unset id reads as 0, not null.
     */
    private int coupon_id;
    private String no2d;
    private String park_id;

    public int getCoupon_id() {
        return this.coupon_id;
    }

    public String getNo2d() {
        return this.no2d;
    }

    public String getPark_id() {
        return this.park_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setNo2d(String no2d) {
        this.no2d = no2d;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }
}
