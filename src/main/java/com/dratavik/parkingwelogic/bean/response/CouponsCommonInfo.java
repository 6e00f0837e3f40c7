/*
 * Base holder for the fields that coupon list entries share; CouponMycouponsInfo extends it. It
 * keeps eight strings with direct getters and setters and does no parsing, so dates, ids and
 * credit scores go in and come out exactly as set.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * desc:停车券列表response关联类
 */
public class CouponsCommonInfo {

    /**
     * The fields are private, so a subclass such as CouponMycouponsInfo reaches them only through
     * these accessors.
     */
    private String startDate;
    private String id;
    private String pic;
    private String comments;
    private String title;
    private String endDate;
    private String ticketno;
    /**
     * creditscore is text, so turning it into a number needs a parse, and that parse fails on null
     * or non-digit values.
     */
    private String creditscore;

    public String getComments() {
        return comments;
    }

    public String getCreditscore() {
        return creditscore;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTicketno() {
        return ticketno;
    }

    public String getTitle() {
        return title;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreditscore(String creditscore) {
        this.creditscore = creditscore;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
