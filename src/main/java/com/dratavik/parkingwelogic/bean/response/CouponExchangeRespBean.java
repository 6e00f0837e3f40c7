/*
 * Response bean for a coupon exchange with a canExchange flag and a ticketno. It extends LogicBean
 * directly and redeclares message, status, pushAlias and appUserId, with status as a String.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class CouponExchangeRespBean extends LogicBean{
	
	/**
	 * A boxed Boolean, so unboxing it directly throws a NullPointerException when it was never
	 * set. Comparing it with Boolean.TRUE treats null as false.
	 */
	private Boolean canExchange;
	private String message;
	private String status;
	private String ticketno;
	private String pushAlias;
	private String appUserId;
	
	public CouponExchangeRespBean() {
		super();
	}

	public String getAppUserId() {
		return appUserId;
	}

	public Boolean getCanExchange() {
		return canExchange;
	}
	
	public String getMessage() {
		return message;
	}

	public String getPushAlias() {
		return pushAlias;
	}

	public String getStatus() {
		return status;
	}

	public String getTicketno() {
		return ticketno;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public void setCanExchange(Boolean canExchange) {
		this.canExchange = canExchange;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPushAlias(String pushAlias) {
		this.pushAlias = pushAlias;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	public void setTicketno(String ticketno) {
		this.ticketno = ticketno;
	}

	
}
