/*
 * Response bean that adds a list of CouponsCommonInfo coupons to the common response fields.
 */
package com.dratavik.parkingwelogic.bean.response;

import java.util.List;

public class CouponBizRespBean extends CommonResponseBean{

	private List<CouponsCommonInfo> coupons;
	
	public List<CouponsCommonInfo> getCoupons() {
		return coupons;
	}
	
	public void setCoupons(List<CouponsCommonInfo> coupons) {
		this.coupons = coupons;
	}
}
