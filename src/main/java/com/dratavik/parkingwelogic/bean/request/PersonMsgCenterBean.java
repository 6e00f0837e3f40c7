/*
 * Holds one message-center entry: id, text, send time as a string and read state; unlike the other
 * request classes it extends no base class.
 */
package com.dratavik.parkingwelogic.bean.request;

/**
 * 消息中心的一条消息
 */
public class PersonMsgCenterBean {

	private int id; // 消息id
	private String content; // 内容
	private String addtime; // 发送时间
	/**
	 * Any int is accepted; only 0 and 1 have meanings given here.
	 */
	private int pushState; // 0 未读 1 已读

	public String getAddtime() {
		return addtime;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public int getPushState() {
		return pushState;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPushState(int pushState) {
		this.pushState = pushState;
	}
}
