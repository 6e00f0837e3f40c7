/*
 * Holds one coupon-exchange result as ten string fields, each with a plain getter and setter that
 * store and return the value unchanged. Nothing is validated, converted or defaulted, so any field
 * that was never set reads as null.
 */
package com.dratavik.parkingwelogic.bean.data;

/**
 * 兑换优惠券返回数据实体
 */
public class ExchangeBean {

    /**
     * Kept as text like every other field here, so a caller that compares or adds scores must
     * parse it first and handle null or non-numeric values.
     */
    private String creditscore;
    /**
     * Start and end dates are free-form strings; no format is checked and nothing ensures the
     * start comes before the end.
     */
    private String startDate;
    private String promotionid;
    private String comments;
    private String currentNum;
    private String pic;
    private String endDate;
    private String ticketno;
    /**
     * Stored as an open string rather than a fixed set of values, so any status text is accepted.
     */
    private String couponStatus;
    private String promotiontitle;

    public String getComments() {
        return comments;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getCreditscore() {
        return creditscore;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPic() {
        return pic;
    }

    public String getPromotionid() {
        return promotionid;
    }

    public String getPromotiontitle() {
        return promotiontitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTicketno() {
        return ticketno;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCreditscore(String creditscore) {
        this.creditscore = creditscore;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPromotionid(String promotionid) {
        this.promotionid = promotionid;
    }

    public void setPromotiontitle(String promotiontitle) {
        this.promotiontitle = promotiontitle;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }

}
