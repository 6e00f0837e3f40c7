/*
 * Holds a list of TeslaRechargerInfo entries. Its accessors are named getTesilalist and
 * setTesilalist, not after the field, so as a JavaBeans property it appears as tesilalist.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.TeslaRechargerInfo;

import java.util.List;

/**
 * 特斯拉应答bean
 */

public class TeslaListRespBean extends MapListResoponseBean {

    private List<TeslaRechargerInfo> teslaList;

    public List<TeslaRechargerInfo> getTesilalist() {
        return teslaList;
    }

    public void setTesilalist(List<TeslaRechargerInfo> teslaList) {
        this.teslaList = teslaList;
    }

}
