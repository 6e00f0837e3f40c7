/*
 * Response bean for coupon details. It extends LogicBean directly, so it redeclares status,
 * message, pushAlias and appUserId itself. status here is a String, unlike in CommonResponseBean,
 * so code expecting an int status from a CommonResponseBean cannot treat this bean the same way.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class CouponDetailsRespBean extends LogicBean{
	
	private String commentsHtml;	//评论
	private String promotionid;  //dm的id	
	private String ticketno1;		//抵用券的ticketno1 	
	/**
	 * The dates are strings that nothing here parses, so ordering them needs conversion first.
	 */
	private String startDate          ;              //生效日期 	
	private String endDate           ;              //截止日期 	
	/**
	 * currentNum is text even though it holds a count, so it must be parsed before any arithmetic.
	 */
	private String currentNum        ;              //当前已领用数量               
	/**
	 * takeStatus is a string separate from status below. Nothing here derives one from the other.
	 */
	private String takeStatus        ;
	/**
	 * A String rather than CommonResponseBean's int, so comparisons must be made on text.
	 */
	private String status           ;
	private String message           ;
	private String pushAlias         ;
	private String appUserId         ;              //app端user的id    
	/**
	 * creditscore is also kept as text, so numeric comparisons require parsing.
	 */
	private String creditscore;//积分
	private String picLarge;//优惠券大图
	private String title;//推广标题
	
	
	public String getAppUserId() {
		return appUserId;
	}
	public String getCommentsHtml() {
		return commentsHtml;
	}
	public String getCreditscore() {
		return creditscore;
	}
	public String getCurrentNum() {
		return currentNum;
	}
	public String getEndDate() {
		return endDate;
	}
	public String getMessage() {
		return message;
	}
	public String getPicLarge() {
		return picLarge;
	}
	public String getPromotionid() {
		return promotionid;
	}
	public String getPushAlias() {
		return pushAlias;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getStatus() {
		return status;
	}
	public String getTakeStatus() {
		return takeStatus;
	}
	public String getTicketno1() {
		return ticketno1;
	}
	public String getTitle() {
		return title;
	}
	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}
	public void setCommentsHtml(String commentsHtml) {
		this.commentsHtml = commentsHtml;
	}
	public void setCreditscore(String creditscore) {
		this.creditscore = creditscore;
	}
	public void setCurrentNum(String currentNum) {
		this.currentNum = currentNum;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPicLarge(String picLarge) {
		this.picLarge = picLarge;
	}
	public void setPromotionid(String promotionid) {
		this.promotionid = promotionid;
	}
	public void setPushAlias(String pushAlias) {
		this.pushAlias = pushAlias;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTakeStatus(String takeStatus) {
		this.takeStatus = takeStatus;
	}
	public void setTicketno1(String ticketno1) {
		this.ticketno1 = ticketno1;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
