/*
 * Carries a list of VirtualMoney entries and an int infoTotal. The total is set separately from
 * the list, reads 0 when unset, and nothing ties it to the list's size.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.data.VirtualMoney;

import java.util.List;

/**
 * 注释： 停车券查看列表查询应答
 * 
 * 
 */
public class ParkingTicketQueryListRespBean extends BaseRespBean {
	
	private int infoTotal;
	private List<VirtualMoney> virtualMoneyList;

	public int getInfoTotal() {
		return infoTotal;
	}

	public List<VirtualMoney> getVirtualMoneyList() {
		return virtualMoneyList;
	}

	public void setInfoTotal(int infoTotal) {
		this.infoTotal = infoTotal;
	}

	public void setVirtualMoneyList(List<VirtualMoney> virtualMoneyList) {
		this.virtualMoneyList = virtualMoneyList;
	}

}
