/*
 * Extends CommonResponseBean with one field, a list of CityChargeInfo entries. The setter keeps
 * the list reference as given, and the getter returns it unchanged.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.CityChargeInfo;

import java.util.List;

/**
 * desc:代驾费用计算
 */
public class DriveOrderPriceRespBean extends CommonResponseBean {
    private List<CityChargeInfo> ccInfoList;

    public List<CityChargeInfo> getCcInfoList() {
        return ccInfoList;
    }

    public void setCcInfoList(List<CityChargeInfo> ccInfoList) {
        this.ccInfoList = ccInfoList;
    }
}
