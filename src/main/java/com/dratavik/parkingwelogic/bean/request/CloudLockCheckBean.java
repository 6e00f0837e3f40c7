/*
 * Adds the cloud-lock password, stored as given, to BaseBean's fields that setBase fills.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CloudLockCheckBean extends BaseBean {
    private String cloudLockPwd;

    public String getCloudLockPwd() {
        return cloudLockPwd;
    }

    public void setCloudLockPwd(String cloudLockPwd) {
        this.cloudLockPwd = cloudLockPwd;
    }
}
