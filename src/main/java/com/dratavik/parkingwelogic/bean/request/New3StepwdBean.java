/*
 * Carries a password, a safecode and a token on a LogicBean.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class New3StepwdBean extends LogicBean {
    /**
     * All three values are kept exactly as passed; unlike ParkReserveAllBean and ReserveTimeBean,
     * no setter here derives or transforms anything.
     */
    private String pwd;
    private String safecode;
    private String token;

    public String getPwd() {
        return this.pwd;
    }

    public String getSafecode() {
        return this.safecode;
    }

    public String getToken() {
        return this.token;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
