/*
 * Version check response that carries the server's current version string and the update address
 * on top of CommonResponseBean's fields. Both values are plain strings, stored and returned
 * without any checks.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 版本检查结果响应
 */
public class VersionCheckRespBean extends CommonResponseBean {
    /** 更新地址 */
    private String appurl;

    /** 当前服务端版本号 */
    private String version;

    public String getAppurl() {
        return appurl;
    }

    public String getVersion() {
        return version;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
