/*
 * Holds a system type and user id on top of LogicBean; sysType is a boxed Integer, so it stays
 * null until set rather than defaulting to zero.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class AuthorizationCodeBean extends LogicBean {
    private Integer sysType;
    private String userId;

    public Integer getSysType() {
        return sysType;
    }

    public String getUserId() {
        return userId;
    }

    public void setSysType(Integer sysType) {
        this.sysType = sysType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
