package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

import java.util.ArrayList;

/**
 * 注释：停车场详情应答
 * 
 * 
 */
public class SingleDetailRespBean extends LogicBean {
    private String addr;
    private String parkId;
    /**
     * isIndoor is a String flag, while isSchedule and scheduleType are ints that default to 0.
     */
    private String isIndoor;
    private String name;
    private String total;
    private String left;
    private String rate;
    private String price;
    private String priceUnit;
    private String pricedesc;
    private String photo;
    /**
     * Reads 0 when never set.
     */
    private int isSchedule;
    private String status;
    private String message;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList.
     */
    private ArrayList<LocationInfo> locationInfoList;
    private String comprPhoto;
    private int scheduleType;

    /**
     * @return the addr
     */
    public String getAddr() {
        return addr;
    }

    /**
     * @return the comprPhoto
     */
    public String getComprPhoto() {
        return comprPhoto;
    }

    /**
     * @return the isIndoor
     */
    public String getIsIndoor() {
        return isIndoor;
    }

    /**
     * @return the isSchedule
     */
    public int getIsSchedule() {
        return isSchedule;
    }

    /**
     * @return the left
     */
    public String getLeft() {
        return left;
    }

    /**
     * @return the locationInfoList
     */
    public ArrayList<LocationInfo> getLocationInfoList() {
        // Returns the stored list itself, so changes made by callers show up in this bean.
        return locationInfoList;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the parkId
     */
    public String getParkId() {
        return parkId;
    }

    /**
     * @return the photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * @return the price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @return the priceUnit
     */
    public String getPriceUnit() {
        return priceUnit;
    }

    /**
     * @return the pricedesc
     */
    public String getPricedesc() {
        return pricedesc;
    }

    /**
     * @return the rate
     */
    public String getRate() {
        return rate;
    }

    /**
     * @return the scheduleType
     */
    public int getScheduleType() {
        return scheduleType;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return the total
     */
    public String getTotal() {
        return total;
    }

    /**
     * @param addr
     *            the addr to set
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * @param comprPhoto
     *            the comprPhoto to set
     */
    public void setComprPhoto(String comprPhoto) {
        this.comprPhoto = comprPhoto;
    }

    /**
     * @param isIndoor
     *            the isIndoor to set
     */
    public void setIsIndoor(String isIndoor) {
        this.isIndoor = isIndoor;
    }

    /**
     * @param isSchedule
     *            the isSchedule to set
     */
    public void setIsSchedule(int isSchedule) {
        this.isSchedule = isSchedule;
    }

    /**
     * @param left
     *            the left to set
     */
    public void setLeft(String left) {
        this.left = left;
    }

    /**
     * @param locationInfoList
     *            the locationInfoList to set
     */
    public void setLocationInfoList(ArrayList<LocationInfo> locationInfoList) {
        this.locationInfoList = locationInfoList;
    }

    /**
     * @param message
     *            the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param parkId
     *            the parkId to set
     */
    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    /**
     * @param photo
     *            the photo to set
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * @param price
     *            the price to set
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @param priceUnit
     *            the priceUnit to set
     */
    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * @param pricedesc
     *            the pricedesc to set
     */
    public void setPricedesc(String pricedesc) {
        this.pricedesc = pricedesc;
    }

    /**
     * @param rate
     *            the rate to set
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * @param scheduleType
     *            the scheduleType to set
     */
    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param total
     *            the total to set
     */
    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * A non-static inner class. Each instance needs an enclosing SingleDetailRespBean and is
     * created with outer.new LocationInfo().
     */
    public class LocationInfo {
        private String name;
        private String addr;
        /**
         * longitude and latitude are Strings. Parse them before use and handle null.
         */
        private String longitude;
        private String latitude;

        /**
         * @return the addr
         */
        public String getAddr() {
            return addr;
        }

        /**
         * @return the latitude
         */
        public String getLatitude() {
            return latitude;
        }

        /**
         * @return the longitude
         */
        public String getLongitude() {
            return longitude;
        }

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @param addr
         *            the addr to set
         */
        public void setAddr(String addr) {
            this.addr = addr;
        }

        /**
         * @param latitude
         *            the latitude to set
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        /**
         * @param longitude
         *            the longitude to set
         */
        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * @param name
         *            the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

    }

}
