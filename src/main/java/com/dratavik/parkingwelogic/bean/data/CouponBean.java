/*
 * Holds one coupon's data: id, title, description, dates, remaining count, picture, an int got,
 * usage and take statuses, exchange flag, price, credit score values, promotion and ticket
 * numbers, ticket note, a second status and a merchant name. Every member is a field with a plain
 * getter and setter; nothing validates or links the values.
 */
package com.dratavik.parkingwelogic.bean.data;

/**
 * 优惠码实体类
 */
public class CouponBean {

    /**
     * 优惠券id
     */
    private String id;
    /**
     * 优惠券标题
     */
    private String title;
    /**
     * 描述
     */
    private String comments;
    /**
     * 开始时间
     */
    private String startDate;
    /**
     * 结束时间
     */
    private String endDate;
    /**
     * 剩余的优惠券数量
     */
    private String currentNum;
    /**
     * 产品图片
     */
    private String pic;

    /**
     * 是否领取过该优惠券
     */

    private int got;
    /**
     * 优惠券使用状态 ok 可使用 、used 已使用 、failed 已过期
     */
    private String coupon_status;
    /**
     * 优惠券状态 "taken":"可领取" "untaken":"已领取" "failed":"已失效"
     */
    private String takeStatus;
    /**
     * 是否可兑换
     */
    private Boolean canExchange;
    /**
     * 优惠券单价
     */
    private String price;

    /**
     * Score stored as a string; paired with creditscoreOriginal below, but nothing here compares
     * or computes between them.
     */
    private String creditscore;//优惠券积分

    private String promotionid;
    private String ticketno;//票号

    private String ticketnoName;//备注

    /**
     * Separate from coupon_status and takeStatus; each status has its own accessors and none is
     * filled from another.
     */
    private String couponStatus;//优惠券状态

    private String merch_name;//二级商户的商户名称

    /**
     * Like creditscore, held as text; a caller needing arithmetic must parse it.
     */
    private String creditscoreOriginal;//原始售价



    public String getMerch_name() {
        return merch_name;
    }

    public void setMerch_name(String merch_name) {
        this.merch_name = merch_name;
    }

    public String getCreditscoreOriginal() {
        return creditscoreOriginal;
    }

    public void setCreditscoreOriginal(String creditscoreOriginal) {
        this.creditscoreOriginal = creditscoreOriginal;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getCreditscore() {
        return creditscore;
    }

    public void setCreditscore(String creditscore) {
        this.creditscore = creditscore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * got is a primitive int, so a coupon built without setGot reports 0.
     */
    public int getGot() {
        return got;
    }

    public void setGot(int got) {
        this.got = got;
    }

    /**
     * Free-form string; the values listed in the field comment are not enforced.
     */
    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    /**
     * takeStatus likewise accepts any string.
     */
    public String getTakeStatus() {
        return takeStatus;
    }

    public void setTakeStatus(String takeStatus) {
        this.takeStatus = takeStatus;
    }

    /**
     * Boxed Boolean, so this can return null; using it directly in an if would then throw
     * NullPointerException on unboxing.
     */
    public Boolean getCanExchange() {
        return canExchange;
    }

    public void setCanExchange(Boolean canExchange) {
        this.canExchange = canExchange;
    }

    public String getPromotionid() {
        return promotionid;
    }

    public void setPromotionid(String promotionid) {
        this.promotionid = promotionid;
    }

    public String getTicketno() {
        return ticketno;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }

    public String getPrice() {
        return price;
    }

    /**
     * price is a string too; the class never converts it.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the ticket note stored by setTicketnoName, null if never set.
     */
    public String getTicketnoName() {
        return ticketnoName;
    }

    public void setTicketnoName(String ticketnoName) {
        this.ticketnoName = ticketnoName;
    }
}
