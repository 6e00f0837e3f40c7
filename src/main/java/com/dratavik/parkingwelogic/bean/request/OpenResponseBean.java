/*
 * Response data with a start and end time and details of an image: whether one is available, its
 * time and its URL, on top of CommonResponseBean.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.response.CommonResponseBean;

public class OpenResponseBean extends CommonResponseBean {
    /**
     * Times are kept as strings with no parsing, so their format is whatever the sender used.
     */
    private String endTime;
    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing a null value into a
     * boolean throws NullPointerException.
     */
    private Boolean imgAvailable;
    private String imgTime;
    private String imgUrl;
    private String startTime;

    public String getEndTime() {
        return this.endTime;
    }

    public Boolean getImgAvailable() {
        return this.imgAvailable;
    }

    public String getImgTime() {
        return this.imgTime;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImgAvailable(Boolean imgAvailable) {
        this.imgAvailable = imgAvailable;
    }

    public void setImgTime(String imgTime) {
        this.imgTime = imgTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
