/*
 * Response bean that adds a list of exchanges, reusing CouponsCommonInfo for each entry, to the
 * common response fields.
 */
package com.dratavik.parkingwelogic.bean.response;

import java.util.List;

public class CouponExchangeLogRespBean extends CommonResponseBean{
	
	private List<CouponsCommonInfo> exchanges;
	
	public List<CouponsCommonInfo> getExchanges() {
		return exchanges;
	}
	
	public void setExchanges(List<CouponsCommonInfo> exchanges) {
		this.exchanges = exchanges;
	}
}
