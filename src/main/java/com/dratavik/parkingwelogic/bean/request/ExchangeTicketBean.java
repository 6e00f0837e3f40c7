/*
 * Adds promotionid and a separate userid to CommonRequestBean, which already has user_id; the two
 * ids are independent fields, and neither fills the other.
 */
package com.dratavik.parkingwelogic.bean.request;

/**
 * 逻辑描述：兑换券
 */
public class ExchangeTicketBean extends CommonRequestBean {
	private String promotionid;
	private String userid;

	public String getPromotionid() {
		return promotionid;
	}

	public String getUserid() {
		return userid;
	}

	public void setPromotionid(String promotionid) {
		this.promotionid = promotionid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
