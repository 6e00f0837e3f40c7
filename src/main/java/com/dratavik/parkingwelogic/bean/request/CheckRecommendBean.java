/*
 * Carries app type and app version as plain strings on LogicBean; unlike CommonRequestBean, the
 * version is not filled automatically and stays null until set.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class CheckRecommendBean extends LogicBean {
    private String appType;
    private String appVer;

    public String getAppType() {
        return appType;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }
}
