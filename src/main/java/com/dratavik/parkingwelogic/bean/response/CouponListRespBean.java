/*
 * Holds the fields of a coupon list reply: user and promotion identifiers, status and message
 * text, display text and dates, and a list of CouponBean entries. Every scalar is kept as a String
 * behind a plain getter and setter. Nothing here parses, checks or defaults a value, and an unset
 * field reads as null.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.bean.data.CouponBean;

import java.util.List;

/**
 * desc:抵扣券列表
 */
public class CouponListRespBean extends LogicBean {

    private String appUserId;
    /**
     * creditscore and currentNum are numeric in meaning but stored as text, so a caller that needs
     * a number must parse them; Integer.parseInt throws NumberFormatException on null or non-digit
     * input.
     */
    private String creditscore;//扣除消耗积分
    private String currentNum;//剩余附加抵扣券数量
    private String message;
    private String startDate;
    private String comments;
    private String pic;
    private String title;

    /**
     * The setter keeps the given list reference, so later changes to that list show through
     * getCoupons, and a null list stays null.
     */
    private List<CouponBean> coupons;//抵扣券列表

    private String endDate;
    private String pushAlias;
    private String promotionid;//当前营销活动id
    /**
     * Because status is a String, the success code must be compared as text, for example
     * "1".equals(getStatus()); this form gives false rather than an exception when status is null.
     */
    private String status;//1表示成功，其他见message

    public String getAppUserId() {
        return appUserId;
    }

    public String getComments() {
        return comments;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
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

    public String getMessage() {
        return message;
    }

    public String getPic() {
        return pic;
    }

    public String getPromotionid() {
        return promotionid;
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

    public String getTitle() {
        return title;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPromotionid(String promotionid) {
        this.promotionid = promotionid;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
