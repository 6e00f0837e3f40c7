/*
 * Common request base that fills app version, system type and both user-id fields from stored
 * values, so subclasses only add their own fields. Nothing is filled until setBase runs; before
 * that the strings are null and sysType is 0.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.dratavik.parkingwelogic.bean.LogicBean;
import com.taltetec.parkingfs.util.ParkingConstants;

public class BaseBean extends LogicBean {
    private int sysType;
    private String appVer;
    private String userId;
    private String safecode;
    private String userid;

    public String getAppVer() {
        return appVer;
    }

    public String getSafecode() {
        return safecode;
    }

    public int getSysType() {
        return sysType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserid() {
        return userid;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }


    // 从INIT配置中填充版本号、系统类型和用户id
    public void setBase() {
         // A missing key in the INIT prefs falls back to an empty string, not null.
         appVer = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
         "version_name", "");
         // The system type is taken from ParkingConstants.retryCount, not from the INIT prefs.
         setSysType(ParkingConstants.retryCount);
         setAppVer(appVer);
         // Both userid and userId receive the same stored userID value, so whichever spelling a
         // request serializes carries the same id; safecode is left untouched.
         setUserid(PrefsUtils.getPrefs(PrefsFile.INIT).getString(
         "userID", ""));
         setUserId(PrefsUtils.getPrefs(PrefsFile.INIT).getString(
         "userID", ""));
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
