/*
 * Paged list request using a page number and after_promotionid, both kept as unchecked strings, on
 * top of the auto-versioned CommonRequestBean.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CouponListBean extends CommonRequestBean {
    private String page;
    private String after_promotionid;

    public String getAfter_promotionid() {
        return after_promotionid;
    }

    public String getPage() {
        return page;
    }

    public void setAfter_promotionid(String after_promotionid) {
        this.after_promotionid = after_promotionid;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
