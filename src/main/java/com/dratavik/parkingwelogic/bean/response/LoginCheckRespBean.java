/*
 * Holds a login answer's user fields, mostly as strings, plus two nullable flags and an int
 * credit. Getters return fields as stored, except the two Boolean flags, which turn null into
 * false, so callers get a definite answer even when a flag was never set. It extends LogicBean and
 * carries its own message and status strings.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 注释：登陆请求应答
 */
public class LoginCheckRespBean extends LogicBean {
    private String message;
    private String status;
    private String userid;
    private String mobile;
    private String issign;
    private String isBiz;
    private String pushAlias;
    private String nick;
    private String appUserId;
    /**
     * Boxed, like pwdFine, so an unset value stays null in the field; the getters map that null to
     * false.
     */
    private Boolean mobileVerified;
    private Boolean pwdFine;
    /**
     * Primitive int, so an unset credit reads 0.
     */
    private int currentCredit;

    public String getAppUserId() {
        return appUserId;
    }

    public int getCurrentCredit() {
        return currentCredit;
    }

    public String getIsBiz() {
        return isBiz;
    }

    public String getIssign() {
        return issign;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Gives false when the field is null, otherwise its value; the declared type is Boolean, but
     * the result is never null.
     */
    public  Boolean getMobileVerified() {
        return mobileVerified == null ? false : mobileVerified;
    }

    public String getNick() {
        return nick;
    }

    public String getPushAlias() {
        return pushAlias;
    }

    public String getStatus() {
        return status;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * A null flag yields false; the setter takes a primitive, so once set, the field cannot go
     * back to null through it.
     */
    public boolean isPwdFine() {
        if (pwdFine == null) {
            return false;
        }
        return pwdFine;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setCurrentCredit(int currentCredit) {
        this.currentCredit = currentCredit;
    }

    public void setIsBiz(String isBiz) {
        this.isBiz = isBiz;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileVerified(Boolean mobileVerified) {
        this.mobileVerified = mobileVerified;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPushAlias(String pushAlias) {
        this.pushAlias = pushAlias;
    }

    public void setPwdFine(boolean pwdFine) {
        this.pwdFine = pwdFine;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
