/*
 * Holds the reply for one personal coupon's details: identifiers, ticket number, status values,
 * dates, a large picture reference, HTML comment text and a credit score. Every field is a String
 * with a direct getter and setter, so values are stored exactly as given and unset ones read as
 * null. Nothing here parses dates or numbers, or links the three status fields to each other.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * desc:个人中心停车券详情
 */
public class CouponMydetailsRespBean extends LogicBean {

    private String appUserId;
    /**
     * Stored verbatim; nothing in this class escapes or alters the text before getCommentsHtml
     * returns it.
     */
    private String commentsHtml;
    /**
     * Three separate status strings are kept: status, couponStatus and takeStatus. Each has its
     * own setter, and setting one never changes another.
     */
    private String couponStatus;
    private String creditscore;
    /**
     * Start and end dates are plain strings, so any ordering or range check must parse them
     * elsewhere. Comparing them as text orders them correctly only if both share one fixed-width
     * format.
     */
    private String endDate;
    private String id;
    private String message;
    private String picLarge;
    private String pushAlias;
    private String startDate;
    private String status;
    private String takeStatus;
    private String ticketno;
    private String title;

    public String getAppUserId() {
        return appUserId;
    }

    public String getCommentsHtml() {
        return commentsHtml;
    }

    public String getCouponStatus() {
        return couponStatus;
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

    public String getMessage() {
        return message;
    }

    public String getPicLarge() {
        return picLarge;
    }

    public String getPushAlias() {
        return pushAlias;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTakeStatus() {
        return takeStatus;
    }

    public String getTicketno() {
        return ticketno;
    }

    public String getTitle() {
        return title;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setCommentsHtml(String commentsHtml) {
        this.commentsHtml = commentsHtml;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPicLarge(String picLarge) {
        this.picLarge = picLarge;
    }

    public void setPushAlias(String pushAlias) {
        this.pushAlias = pushAlias;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTakeStatus(String takeStatus) {
        this.takeStatus = takeStatus;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
