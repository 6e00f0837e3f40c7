/*
 * Carries a drive order: user id, contact name and mobile, an address with its latitude and
 * longitude, a push alias for the reply and the number of drivers needed. Every setter stores its
 * value directly, and nothing is derived or checked.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 类描述：代驾订单创建接口的bean
 */
public class CreateDriveOrderBean extends LogicBean {

    private String userid;// 用户id
    private String address;// 客户提供的位置信息
    /**
     * Coordinates are kept as strings, so no numeric or range check happens before sending.
     */
    private String addressLat;// 纬度
    private String addressLng;// 经度
    private String aliasKey;// 应答给用户推送
    /**
     * As a primitive int, driverNum defaults to 0 when never set.
     */
    private int driverNum;// 需要代驾的数量
    /**
     * Unlike DriveOrderListBean, safecode is never derived here; the caller must compute and set
     * it.
     */
    private String safecode;
    private String name;// 用户名
    private String mobile;// 手机号

    public String getAddress() {
        return address;
    }

    public String getAddressLat() {
        return addressLat;
    }

    public String getAddressLng() {
        return addressLng;
    }

    public String getAliasKey() {
        return aliasKey;
    }

    public int getDriverNum() {
        return driverNum;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getSafecode() {
        return safecode;
    }

    public String getUserid() {
        return userid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressLat(String addressLat) {
        this.addressLat = addressLat;
    }

    public void setAddressLng(String addressLng) {
        this.addressLng = addressLng;
    }

    public void setAliasKey(String aliasKey) {
        this.aliasKey = aliasKey;
    }

    public void setDriverNum(int driverNum) {
        this.driverNum = driverNum;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
