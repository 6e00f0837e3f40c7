/*
 * Carries the fields of an airport parking request as plain strings: terminal code and name, user
 * name and phone, car number, parking and check times, a proxy park id, and an operator name and
 * code. Each getter and setter reads or writes one field directly with no checks or conversion, so
 * nulls, empty strings and any time format pass through exactly as given. It extends BaseRespBean,
 * so whatever that superclass holds travels along with these fields.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.response.BaseRespBean;

/**
 * 类描述：机场停车请求bean
 */

public class AirportStopBean extends BaseRespBean {

    private String terminalCode;
    private String username;
    private String phone;
    private String carNo;
    /**
     * Parking and check times are kept as text and never parsed, so the caller must supply the
     * format the receiver expects; nothing here checks it.
     */
    private String parkingTime;
    private String checkTime;
    private String proxyParkId;
    private String terminalName;
    private String operatorsName;
    private String operatorsCode;

    public String getCarNo() {
        return carNo;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getOperatorsCode() {
        return operatorsCode;
    }

    public String getOperatorsName() {
        return operatorsName;
    }

    public String getParkingTime() {
        return parkingTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getProxyParkId() {
        return proxyParkId;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getUsername() {
        return username;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setOperatorsCode(String operatorsCode) {
        this.operatorsCode = operatorsCode;
    }

    public void setOperatorsName(String operatorsName) {
        this.operatorsName = operatorsName;
    }

    public void setParkingTime(String parkingTime) {
        this.parkingTime = parkingTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProxyParkId(String proxyParkId) {
        this.proxyParkId = proxyParkId;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
