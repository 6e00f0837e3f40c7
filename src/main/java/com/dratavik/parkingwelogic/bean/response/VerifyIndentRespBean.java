/*
 * Response bean that adds a single integer, secNum, to the fields inherited from
 * CommonResponseBean.
 */
package com.dratavik.parkingwelogic.bean.response;

public class VerifyIndentRespBean extends CommonResponseBean {
    /** 秒数字 */
    private int secNum;

    public int getSecNum() {
        return secNum;
    }

    public void setSecNum(int secNum) {
        this.secNum = secNum;
    }
}
