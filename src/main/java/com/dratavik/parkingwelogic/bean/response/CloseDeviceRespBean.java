/*
 * Response bean for closing a device, carrying a list of ScheduleOrderInfo entries that stays null
 * until it is set.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.ScheduleOrderInfo;

import java.util.List;

public class CloseDeviceRespBean extends BaseRespBean
{
    private List<ScheduleOrderInfo> soInfoList;
    
    public CloseDeviceRespBean() {
		super();
	}

	public List<ScheduleOrderInfo> getSoInfoList() {
		return soInfoList;
	}

	public void setSoInfoList(List<ScheduleOrderInfo> soInfoList) {
		this.soInfoList = soInfoList;
	}
}
