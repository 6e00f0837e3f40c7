/*
 * Pairs one IllegalInfo record with the carNumber string it belongs to, through plain getters and
 * setters; both read null until set.
 */
package com.dratavik.parkingwelogic.bean.data;

import com.dratavik.app.model.response.IllegalInfo;

public class ShowViolateBean {
    private IllegalInfo illegalInfo;
    private String carNumber;
    public IllegalInfo getIllegalInfo() {
        return illegalInfo;
    }
    public String getCarNumber() {
        return carNumber;
    }
    public void setIllegalInfo(IllegalInfo illegalInfo) {
        this.illegalInfo = illegalInfo;
    }
    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }
    
    
}
