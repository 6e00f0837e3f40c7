/*
 * Carries system type, app version, user id and safecode on LogicBean, with direct getters and
 * setters and nothing derived. Unlike the beans that hash their safecode inside setters, this one
 * stores whatever safecode the caller passes, so it must be computed before the request is sent.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class AuxiliaryFuncBean extends LogicBean {
    private Integer sysType;
    private String appVer;
    private String userId;
    private String safecode;

    public String getAppVer() {
        return appVer;
    }

    public String getSafecode() {
        return safecode;
    }

    public Integer getSysType() {
        return sysType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setSysType(Integer sysType) {
        this.sysType = sysType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
