/*
 * Holds the query values city and district ids, page, scope, sort, type and userid, on top of
 * CommonResponseBean; the nested AllSort enum offers sort codes, but the sort field is a plain
 * string.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.response.CommonResponseBean;

public class RentInfoBean extends CommonResponseBean {
    /**
     * cityId and districtId are Integer and may be null, while page is an int that defaults to 0.
     */
    private Integer cityId;
    private Integer districtId;
    private int page;
    private String scope;
    private String sort;
    private String type;
    private String userid;

    /**
     * Each constant carries a sort string equal to its own name, so AllSort.P1.sort and
     * AllSort.P1.name() both give "P1".
     */
    public enum AllSort {
        T("T"),
        P1("P1"),
        P2("P2");

        public String sort;

        private AllSort(String sort) {
            this.sort = sort;
        }
    }

    public Integer getCityId() {
        return this.cityId;
    }

    public Integer getDistrictId() {
        return this.districtId;
    }

    public int getPage() {
        return this.page;
    }

    public String getScope() {
        return this.scope;
    }

    public String getSort() {
        return this.sort;
    }

    public String getType() {
        return this.type;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Takes any string; nothing limits it to AllSort values, so setSort(AllSort.T.sort) stores "T"
     * and other text is kept as well.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
