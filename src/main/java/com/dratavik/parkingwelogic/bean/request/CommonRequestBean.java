/*
 * Base for coupon requests that holds a code, an app version and user_id, with the app version
 * filled at construction from the app context through AppVersionFormatter.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.network2.AppVersionFormatter;
import com.dratavik.parkingwelogic.logic.LogicManager;

public class CommonRequestBean extends LogicBean {
    protected String code;
    protected String appVer;
    protected String user_id;

    public CommonRequestBean() {
        // Running in the constructor means the context LogicManager holds at creation time is the
        // one formatted; setAppVer can still replace the value afterwards.
        setAppVer(AppVersionFormatter.format(LogicManager.getInstance().getContext()));
    }

    public String getAppVer() {
        return appVer;
    }

    public String getCode() {
        return code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
