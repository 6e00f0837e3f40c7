/*
 * Holds a bizuserid and a code; it extends LogicBean, not CommonRequestBean, and keeps its own
 * code field with plain accessors.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class MerchantRequestBean extends LogicBean {

    private String bizuserid;
    private String code;

    public String getBizuserid() {
        return bizuserid;
    }

    public String getCode() {
        return code;
    }

    public void setBizuserid(String bizuserid) {
        this.bizuserid = bizuserid;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
