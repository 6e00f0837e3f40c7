/*
 * Carries one int flag, isCloudLock, that reads 0 when unset; the setter accepts any int value.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 注释：车锁查询应答
 */
public class QueryCloudLockRespBean extends BaseRespBean {
    private int isCloudLock;

    public int getIsCloudLock() {
        return isCloudLock;
    }

    public void setIsCloudLock(int isCloudLock) {
        this.isCloudLock = isCloudLock;
    }



}
