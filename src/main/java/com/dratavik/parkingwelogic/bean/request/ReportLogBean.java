/*
 * Report values with an execute time, result and trade ids, a system type that starts at 2, and a
 * safecode that falls back to a computed value when none was set.
 */
package com.dratavik.parkingwelogic.bean.request;

import android.text.TextUtils;

import com.taltetec.parkingfs.util.SafeCodeUtil;

public class ReportLogBean extends CommonRequestBean {
    private int executeTime;
    private String resultId;
    private String safecode;
    private int sysType = 2;
    private String tradId;

    public int getExecuteTime() {
        return this.executeTime;
    }

    public String getResultId() {
        return this.resultId;
    }

    public String getSafecode() {
        // TextUtils.isEmpty is true for null or "", so a missing safecode is rebuilt on each call
        // from sysType, the inherited appVer and a fixed suffix through SafeCodeUtil.encode,
        // without being stored; with sysType 2 and appVer "3.1" the input starts "23.1".
        if (TextUtils.isEmpty(this.safecode)) {
            return SafeCodeUtil.encode(this.sysType + this.appVer + "V2#di_08*j");
        }
        return this.safecode;
    }

    public int getSysType() {
        return this.sysType;
    }

    public String getTradId() {
        return this.tradId;
    }

    public void setExecuteTime(int executeTime) {
        this.executeTime = executeTime;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    public void setTradId(String tradId) {
        this.tradId = tradId;
    }
}
