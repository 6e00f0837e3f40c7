/*
 * Gathers the values for a report about a park: address, coordinates, location and park ids, park
 * name, price, a free-text other value, a picture file, a safecode, a system type, a total and a
 * user id. It extends LogicBean and only stores what it is given, with no checks or derived
 * fields.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

import java.io.File;

public class ParkErrorReportBean extends LogicBean {
    private String addr;
    private String latitude;
    private String locationId;
    private String longitude;
    private String other;
    private String parkId;
    private String parkName;
    /**
     * A java.io.File only names a path, so the bean holds a reference to the picture rather than
     * its bytes.
     */
    private File picFile;
    /**
     * Price is a string, so no number format or rounding is applied here.
     */
    private String price;
    private String safecode;
    /**
     * sysType and total are Integer, so either can be null when not set; unboxing such a null into
     * an int throws NullPointerException.
     */
    private Integer sysType;
    private Integer total;
    private String userId;

    public String getAddr() {
        return this.addr;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLocationId() {
        return this.locationId;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getOther() {
        return this.other;
    }

    public String getParkId() {
        return this.parkId;
    }

    public String getParkName() {
        return this.parkName;
    }

    /**
     * The accessors are named getPic and setPic while the field is picFile, so anything that maps
     * by accessor name sees a property called pic.
     */
    public File getPic() {
        return this.picFile;
    }

    public String getPrice() {
        return this.price;
    }

    public String getSafecode() {
        return this.safecode;
    }

    public Integer getSysType() {
        return this.sysType;
    }

    public Integer getTotal() {
        return this.total;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setPic(File picFile) {
        this.picFile = picFile;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setSysType(Integer sysType) {
        this.sysType = sysType;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
