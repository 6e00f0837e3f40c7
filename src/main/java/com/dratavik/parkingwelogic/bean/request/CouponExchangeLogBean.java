/*
 * Paged request over CommonRequestBean: page and after_id are free-form strings, and the app
 * version is already set by the inherited constructor.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CouponExchangeLogBean extends CommonRequestBean {
    private String page;
    private String after_id;

    public String getAfter_id() {
        return after_id;
    }

    public String getPage() {
        return page;
    }

    public void setAfter_id(String after_id) {
        this.after_id = after_id;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
