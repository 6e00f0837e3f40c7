/*
 * Holds a feedback submission: user id, phone number and text, built on LogicBean rather than
 * BaseBean.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 意见反馈请求
 */
public class CommitSuggestBean extends LogicBean {

	/**
	 * User id is kept as a string; nothing here checks it against the mobile value.
	 */
	private String userId;
	private String mobile; // 手机号
	private String content; // 反馈内容

	public CommitSuggestBean() {
		super();
	}

	public String getContent() {
		return content;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
