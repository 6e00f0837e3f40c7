/*
 * Holds the reply for locating a parked car: the car's and the user's positions, area names and
 * descriptions, map image details, a path of points, the corner points of a region and a list of
 * coupons. Values are stored as given with plain accessors. Nothing here checks that positions
 * fall inside the region, that the path is non-empty or that map sizes are positive.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.bean.data.PointBean;

import java.util.List;

public class LocatecarLocRespBean extends CommonResponseBean {
    private String car_area;			    //车所在的区域名
    /**
     * Points are stored by reference, so changing a PointBean after setting it changes what the
     * getter returns.
     */
    private PointBean car_pos;				//车的坐标
    private String car_pos_txt;				//车的说明（可为标明车位）
    /**
     * Counts and sizes use Integer rather than int, so they read null when unset. Unboxing a null
     * one, as in int w = getMap_width(), throws NullPointerException.
     */
    private Integer coupon_page_total;		//总停车券页数（暂不用）
    private List<CouponBean> coupons;		//停车券列表
    private Integer map_height;				//图片高度
    private String map_id;					//图id（暂不用）
    private String map_lasttime;			//图更新时间（暂不用）
    /**
     * map_url is plain text; it is not parsed or validated as a URL here.
     */
    private String map_url;					//地图url
    private Integer map_width;				//图片宽度
    private String my_area;					//我所在的区域
    private PointBean my_pos;				//我的坐标
    private String my_pos_txt;				//我的经纬说明
    /**
     * Like coupons, the path list is stored as given. Calling path.get(0) on an empty list throws
     * IndexOutOfBoundsException, and on null it throws NullPointerException.
     */
    private List<PointBean> path;			//坐标列表（这里应该只会是两个点或一个点）
    /**
     * The two corner points are independent fields; no method here compares them with car_pos,
     * my_pos or the map width and height.
     */
    private PointBean path_bottom_right;	//区域右下角坐标
    private PointBean path_top_left;		//区域左上角坐标

    public String getCar_area() {
        return car_area;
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
