/*
 * Request data like LocatecarLocBean's, with an IBDistanceBean list, a map size, no2d and a
 * position type, plus a coupon page size; it also overrides the code accessors.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.data.IBDistanceBean;

import java.util.List;

public class LocatecarMarkBean extends CommonRequestBean {
    /**
     * Integer rather than int, so it stays null until set instead of defaulting to 0.
     */
    private Integer coupon_page_size;
    private List<IBDistanceBean> ib;
    private String map_size;
    private String no2d;
    private String position_type;

    /**
     * Both code accessors read and write the code field inherited from CommonRequestBean, so they
     * see the same value the base class holds.
     */
    @Override
    public String getCode() {
        return this.code;
    }

    public Integer getCoupon_page_size() {
        return this.coupon_page_size;
    }

    public List<IBDistanceBean> getIb() {
        return this.ib;
    }

    public String getMap_size() {
        return this.map_size;
    }

    public String getNo2d() {
        return this.no2d;
    }

    public String getPosition_type() {
        return this.position_type;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    public void setCoupon_page_size(Integer coupon_page_size) {
        this.coupon_page_size = coupon_page_size;
    }

    public void setIb(List<IBDistanceBean> ib) {
        this.ib = ib;
    }

    public void setMap_size(String map_size) {
        this.map_size = map_size;
    }

    public void setNo2d(String no2d) {
        this.no2d = no2d;
    }

    public void setPosition_type(String position_type) {
        this.position_type = position_type;
    }
}
