/*
 * Holds map-and-position reply values: the user's point, area and description, map image details,
 * a code string and a list of coupons. It shares several field names with LocatecarLocRespBean but
 * keeps no car position, path or region corners. All values are stored as given with no checks.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.bean.data.PointBean;

import java.util.List;

public class LocatecarMarkRespBean extends CommonResponseBean{
    private Integer coupon_page_total;		//总停车券页数（暂不用）
    private List<CouponBean> coupons;		//停车券列表
    /**
     * code is the only field here with no counterpart in LocatecarLocRespBean; it is stored as
     * given and never parsed.
     */
    private String code;
    /**
     * map_height, map_width and coupon_page_total are Integer, so they read null until set, and
     * unboxing a null one into int throws NullPointerException.
     */
    private Integer map_height;				//图片高度
    private String map_id;					//图id（暂不用）
    private String map_lasttime;			//图更新时间（暂不用）
    private String map_url;					//地图url
    private Integer map_width;				//图片宽度
    private String my_area;					//我所在的区域
    /**
     * my_pos is kept by reference, so changing that PointBean after setting it changes what
     * getMy_pos returns.
     */
    private PointBean my_pos;				//我的坐标
    private String my_pos_txt;				//我位置的说明

    public Integer getCoupon_page_total() {
        return coupon_page_total;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public String getCode() {
        return code;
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

    public void setCode(String code) {
        this.code = code;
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
}
