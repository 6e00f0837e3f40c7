/*
 * Applies one cloud-lock flag to several cars at once: isCloudLock defaults to 0, and the setter
 * keeps the list reference it is given rather than a copy.
 */
package com.dratavik.parkingwelogic.bean.request;

import java.util.List;

public class CloudLockBatchBean extends BaseBean {
    private int isCloudLock;
    private List<String> carIDJson;

    public List<String> getCarIDJson() {
        return carIDJson;
    }

    public int getIsCloudLock() {
        return isCloudLock;
    }

    public void setCarIDJson(List<String> carIDJson) {
        this.carIDJson = carIDJson;
    }

    public void setIsCloudLock(int isCloudLock) {
        this.isCloudLock = isCloudLock;
    }
}
