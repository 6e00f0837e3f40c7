/*
 * Holds a wait in seconds as an Integer, null when unset, together with a token string; accessors
 * pass values through unchanged.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * -- 短信验证码等待时间
 */
public class New1GetCodeRespBean extends CommonResponseBean {

    /** 秒级. */
    private Integer secTotal;

    private String token;

    public Integer getSecTotal() {
        return secTotal;
    }

    public String getToken() {
        return token;
    }

    public void setSecTotal(Integer secTotal) {
        this.secTotal = secTotal;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
