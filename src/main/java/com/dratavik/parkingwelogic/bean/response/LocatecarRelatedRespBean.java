/*
 * Holds a list of CouponBean entries with a page number and a page count, both Integer, so they
 * read null when unset; accessors pass values through unchanged.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.data.CouponBean;

import java.util.List;

/**
 * 注释：红包查询应答
 */
public class LocatecarRelatedRespBean extends CommonResponseBean {

    private Integer page;

    private Integer page_count;

    private List<CouponBean> coupons;

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPage_count() {
        return page_count;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPage_count(Integer page_count) {
        this.page_count = page_count;
    }



}
