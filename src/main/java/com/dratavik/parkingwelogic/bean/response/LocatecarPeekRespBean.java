/*
 * Holds a car-location answer as plain mutable state: the car's area, no2d string and point, the
 * asker's own area, no2d string and point, map details with a route and its corner points, and a
 * list of coupons. Every getter returns its field as stored, and every setter assigns without
 * checks or copies. Lists and PointBean objects are therefore shared with whoever set or reads
 * them.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.bean.data.PointBean;

import java.util.List;

/**
 * <p>
 * -- 寻车线索答复
 */
public class LocatecarPeekRespBean extends CommonResponseBean {

    /**
     * The car_ fields mirror the my_ fields below: an area, a no2d string, a PointBean point
     * (car_pos, further down) and a text form of that point.
     */
    private String car_area;
    private String car_no2d;
    private String car_pos_txt;
    private String map_id;
    /**
     * Primitive int, so it reads 0 when never set, unlike the Integer fields below, which read
     * null.
     */
    private int locate_status;
    private String my_area;
    private String my_no2d;
    private PointBean my_pos;
    private String my_pos_txt;

    /**
     * Map and route block. map_height and map_width are Integer, so an absent size reads null
     * rather than 0, and unboxing them throws NullPointerException.
     */
    private PointBean car_pos;
    private String map_url;
    private String map_lasttime;
    /**
     * Top-left and bottom-right corners bounding the route, set independently of path itself.
     */
    private PointBean path_bottom_right;
    private PointBean path_top_left;
    private Integer map_height;
    private Integer map_width;
    /**
     * Ordered route points; the list reference is kept as given, so edits through the getter's
     * result change this bean.
     */
    private List<PointBean> path;

    /**
     * Integer, so it reads null when unset; coupons below holds the CouponBean entries.
     */
    private Integer coupon_page_total;
    private List<CouponBean> coupons;

    public String getCar_area() {
        return car_area;
    }

    public String getCar_no2d() {
        return car_no2d;
    }

    public PointBean getCar_pos() {
        return car_pos;
    }

    public String getCar_pos_txt() {
        return car_pos_txt;
    }

    public Integer getCoupon_page_total() {
        return coupon_page_total;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    /**
     * Gives 0 for a bean whose status was never set, since the field is a primitive int.
     */
    public int getLocate_status() {
        return locate_status;
    }

    public Integer getMap_height() {
        return map_height;
    }

    public String getMap_id() {
        return map_id;
    }

    public String getMap_lasttime() {
        return map_lasttime;
    }

    public String getMap_url() {
        return map_url;
    }

    public Integer getMap_width() {
        return map_width;
    }

    public String getMy_area() {
        return my_area;
    }

    public String getMy_no2d() {
        return my_no2d;
    }

    public PointBean getMy_pos() {
        return my_pos;
    }

    public String getMy_pos_txt() {
        return my_pos_txt;
    }

    public List<PointBean> getPath() {
        return path;
    }

    public PointBean getPath_bottom_right() {
        return path_bottom_right;
    }

    public PointBean getPath_top_left() {
        return path_top_left;
    }

    public void setCar_area(String car_area) {
        this.car_area = car_area;
    }

    public void setCar_no2d(String car_no2d) {
        this.car_no2d = car_no2d;
    }

    public void setCar_pos(PointBean car_pos) {
        this.car_pos = car_pos;
    }

    public void setCar_pos_txt(String car_pos_txt) {
        this.car_pos_txt = car_pos_txt;
    }

    public void setCoupon_page_total(Integer coupon_page_total) {
        this.coupon_page_total = coupon_page_total;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    public void setLocate_status(int locate_status) {
        this.locate_status = locate_status;
    }

    public void setMap_height(Integer map_height) {
        this.map_height = map_height;
    }

    public void setMap_id(String map_id) {
        this.map_id = map_id;
    }

    public void setMap_lasttime(String map_lasttime) {
        this.map_lasttime = map_lasttime;
    }

    public void setMap_url(String map_url) {
        this.map_url = map_url;
    }

    public void setMap_width(Integer map_width) {
        this.map_width = map_width;
    }

    public void setMy_area(String my_area) {
        this.my_area = my_area;
    }

    public void setMy_no2d(String my_no2d) {
        this.my_no2d = my_no2d;
    }

    public void setMy_pos(PointBean my_pos) {
        this.my_pos = my_pos;
    }

    public void setMy_pos_txt(String my_pos_txt) {
        this.my_pos_txt = my_pos_txt;
    }

    public void setPath(List<PointBean> path) {
        this.path = path;
    }

    public void setPath_bottom_right(PointBean path_bottom_right) {
        this.path_bottom_right = path_bottom_right;
    }

    public void setPath_top_left(PointBean path_top_left) {
        this.path_top_left = path_top_left;
    }

}
