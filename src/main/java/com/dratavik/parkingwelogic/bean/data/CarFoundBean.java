/*
 * Holds the data for a car-finding map view: map address, id, update time and size, a point and
 * text for the user and for the car, area and no2d values, a path of points and a coupon list.
 * Instances are built by one of two constructors or by setters, and travel as a Parcel.
 * writeToParcel and readFromParcel must handle the same fields in the same order, because a Parcel
 * is read back strictly in sequence.
 */
package com.dratavik.parkingwelogic.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 寻车信息bean
 */
public class CarFoundBean implements Parcelable {

    /**
     * This constructor sets every field except map_id and map_lasttime, which stay null, and no2d,
     * which keeps its empty-string default.
     */
    public CarFoundBean(String map_url, CarFoundPoint my_pos,
                        CarFoundPoint car_pos, List<CarFoundPoint> path,
                        String car_pos_txt, String my_pos_txt, String map_width,
                        String map_height, List<CarFoundCouponBean> couponList,
                        String car_no2d, String my_no2d, String car_area,
                        String my_area) {
        super();
        this.map_url = map_url;
        this.my_pos = my_pos;
        this.car_pos = car_pos;
        this.path = path;
        this.couponList = couponList;
        this.car_pos_txt = car_pos_txt;
        this.my_pos_txt = my_pos_txt;
        this.map_width = map_width;
        this.map_height = map_height;

        this.car_no2d = car_no2d;
        this.my_no2d = my_no2d;
        this.car_area = car_area;
        this.my_area = my_area;
    }

    /**
     * Starts as an empty string rather than null; writeToParcel does not write it, so an instance
     * rebuilt from a parcel also holds the empty string.
     */
    private String no2d = "";

    public void setNo2d(String no2d) {
        this.no2d = no2d;
    }

    public String getNo2d() {
        return no2d;
    }

    /**
     * 图地址
     */
    private String map_url;
    /**
     * 我的地址
     */
    private CarFoundPoint my_pos;
    /**
     * 爱车停车点
     */
    private CarFoundPoint car_pos;
    /**
     * 路径点
     */
    private List<CarFoundPoint> path;
    /**
     * 优惠券列表
     */
    private List<CarFoundCouponBean> couponList = null;
    /**
     * 车位查询服务属性返回点信息
     */
    private String car_pos_txt;
    private String my_pos_txt;

    /**
     * Map width and height are stored as strings; nothing here parses or checks them.
     */
    private String map_width;
    private String map_height;

    /**
     * These four are the last values in the parcel, after the path list.
     */
    private String car_no2d;
    private String my_no2d;
    private String car_area;
    private String my_area;

    public void setCar_area(String car_area) {
        this.car_area = car_area;
    }

    public void setCar_no2d(String car_no2d) {
        this.car_no2d = car_no2d;
    }

    public String getCar_area() {
        return car_area;
    }

    public String getCar_no2d() {
        return car_no2d;
    }

    public String getMy_area() {
        return my_area;
    }

    public String getMy_no2d() {
        return my_no2d;
    }

    public void setMy_area(String my_area) {
        this.my_area = my_area;
    }

    public void setMy_no2d(String my_no2d) {
        this.my_no2d = my_no2d;
    }

    public void setCar_pos_txt(String car_pos_txt) {
        this.car_pos_txt = car_pos_txt;
    }

    public void setMy_pos_txt(String my_pos_txt) {
        this.my_pos_txt = my_pos_txt;
    }

    public String getCar_pos_txt() {
        return car_pos_txt;
    }

    public String getMy_pos_txt() {
        return my_pos_txt;
    }

    /**
     * Leaves every field null except no2d, which is the empty string.
     */
    public CarFoundBean() {
        super();
    }

    /**
     * Filled by the second constructor, by setters, or from a parcel, where they are the first two
     * values.
     */
    private String map_id;
    private String map_lasttime;

    /**
     * Rebuilds an instance from a parcel written by writeToParcel; the no2d initializer still runs
     * before readFromParcel.
     */
    public CarFoundBean(Parcel source) {
        super();
        readFromParcel(source);
    }

    /**
     * 打开图地址需要用到
     */
    public CarFoundBean(String map_id, String map_lasttime, String map_url,
                        String map_width, String map_height, CarFoundPoint my_pos,
                        String my_pos_txt, CarFoundPoint car_pos, String car_pos_txt,
                        List<CarFoundCouponBean> couponList, int status,
                        List<CarFoundPoint> path, String car_area, String my_area,
                        String car_no2d) {
        super();
        // Unlike the first constructor, this one sets map_id and map_lasttime; my_no2d is not
        // among its parameters, so it stays null.
        this.map_id = map_id;
        this.map_lasttime = map_lasttime;
        this.map_url = map_url;
        this.map_width = map_width;
        this.map_height = map_height;
        this.my_pos = my_pos;
        this.my_pos_txt = my_pos_txt;
        this.car_pos = car_pos;
        this.car_pos_txt = car_pos_txt;
        this.couponList = couponList;
        this.path = path;
        this.car_area = car_area;
        this.my_area = my_area;
        this.car_no2d = car_no2d;
    }

    public void setMap_height(String map_height) {
        this.map_height = map_height;
    }

    public String getMap_height() {
        return map_height;
    }

    public void setMap_width(String map_width) {
        this.map_width = map_width;
    }

    public String getMap_width() {
        return map_width;
    }

    /**
     * 获取停车点坐标
     */
    public CarFoundPoint getCar_pos() {
        return car_pos;
    }

    /**
     * 获取行人坐标
     */
    public CarFoundPoint getMy_pos() {
        return my_pos;
    }

    public void setCar_pos(CarFoundPoint car_pos) {
        this.car_pos = car_pos;
    }

    public void setMy_pos(CarFoundPoint my_pos) {
        this.my_pos = my_pos;
    }

    public List<CarFoundPoint> getPath() {
        return path;
    }

    public void setPath(List<CarFoundPoint> path) {
        this.path = path;
    }

    public List<CarFoundCouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CarFoundCouponBean> couponList) {
        this.couponList = couponList;
    }

    public String getMap_url() {
        return map_url;
    }

    public void setMap_url(String map_url) {
        this.map_url = map_url;
    }

    public String getMap_id() {
        return map_id;
    }

    public void setMap_id(String map_id) {
        this.map_id = map_id;
    }

    public String getMap_lasttime() {
        return map_lasttime;
    }

    public void setMap_lasttime(String map_lasttime) {
        this.map_lasttime = map_lasttime;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them: if map_width were read before
     * map_url, it would receive the map URL and every later field would be shifted or fail on a
     * type mismatch.
     */
    private void readFromParcel(Parcel source) {
        map_id = source.readString();
        map_lasttime = source.readString();
        map_url = source.readString();
        map_width = source.readString();
        map_height = source.readString();
        // The class loader lets the parcel build CarFoundPoint through its CREATOR; a null point
        // written by writeParcelable comes back as null.
        my_pos = source.readParcelable(CarFoundPoint.class.getClassLoader());
        my_pos_txt = source.readString();
        car_pos = source.readParcelable(CarFoundPoint.class.getClassLoader());
        car_pos_txt = source.readString();
        // readArrayList returns an ArrayList of the elements written by writeList, or null if a
        // null list was written.
        couponList = source.readArrayList(CarFoundCouponBean.class
                .getClassLoader());
        path = source.readArrayList(CarFoundPoint.class.getClassLoader());
        car_no2d = source.readString();
        my_no2d = source.readString();
        car_area = source.readString();
        my_area = source.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<CarFoundBean> CREATOR = new Parcelable.Creator<CarFoundBean>() {
        @Override
        public CarFoundBean createFromParcel(Parcel source) {
            return new CarFoundBean(source);
        }

        @Override
        public CarFoundBean[] newArray(int size) {
            return new CarFoundBean[size];
        }

    };

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the sequence readFromParcel expects; a field added to one side must be
     * added at the same position on the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(map_id);
        dest.writeString(map_lasttime);

        dest.writeString(map_url);
        dest.writeString(map_width);
        dest.writeString(map_height);
        // The flags are passed through to the nested point's own writeToParcel.
        dest.writeParcelable(my_pos, flags);
        dest.writeString(my_pos_txt);
        dest.writeParcelable(car_pos, flags);
        dest.writeString(car_pos_txt);
        // writeList writes each element by its runtime type, so coupon and point items are
        // parceled through their own writeToParcel.
        dest.writeList(couponList);
        dest.writeList(path);
        dest.writeString(car_no2d);
        dest.writeString(my_no2d);
        dest.writeString(car_area);
        dest.writeString(my_area);
    }

}
