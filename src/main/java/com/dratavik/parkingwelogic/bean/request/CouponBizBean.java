/*
 * Merchant-side coupon query with paging and two optional filters, by user name and by ticket
 * number, all strings passed as given on top of MerchantRequestBean.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CouponBizBean extends MerchantRequestBean {
    /**
     * Both page and after_id are kept as strings; nothing here checks that either is numeric or
     * that the two agree.
     */
    private String page;
    private String after_id;

    private String q_uername;// 查询用户名
    private String q_ticketno;// 查询券号

    public String getAfter_id() {
        return after_id;
    }

    public String getPage() {
        return page;
    }

    public String getQ_ticketno() {
        return q_ticketno;
    }

    public String getQ_uername() {
        return q_uername;
    }

    public void setAfter_id(String after_id) {
        this.after_id = after_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setQ_ticketno(String q_ticketno) {
        this.q_ticketno = q_ticketno;
    }

    public void setQ_uername(String q_uername) {
        this.q_uername = q_uername;
    }
}
