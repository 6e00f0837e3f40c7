/*
 * Request data pairing a no2d value with the paging numbers page and page_size, on top of
 * CommonRequestBean.
 */
package com.dratavik.parkingwelogic.bean.request;

public class LocatecarRelatedBean extends CommonRequestBean {
    private String no2d;
    /**
     * Both paging fields are Integer, so null means not set rather than 0.
     */
    private Integer page;
    private Integer page_size;

    public String getNo2d() {
        return this.no2d;
    }

    public Integer getPage() {
        return this.page;
    }

    public Integer getPage_size() {
        return this.page_size;
    }

    public void setNo2d(String no2d) {
        this.no2d = no2d;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }
}
