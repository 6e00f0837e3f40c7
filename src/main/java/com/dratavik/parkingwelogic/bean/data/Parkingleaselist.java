/*
 * Holds one entry of the lease list: id, type, title, time posted, status and price as text, plus
 * whether the current user posted it.
 */
package com.dratavik.parkingwelogic.bean.data;

/**
 * 出租信息列表项
 */
public class Parkingleaselist {

	private String leaseid; // 出租信息id
	private String type; // 类型
	private String title; // 标题
	private String addtime; // 发布时间
	private String status; // 状态
	private String price; // 价格
	/**
	 * A primitive boolean, so it reads as false when never set.
	 */
	private boolean ismine; // 是否本人发布

	public String getAddtime() {
		return addtime;
	}

	public String getLeaseid() {
		return leaseid;
	}

	public String getPrice() {
		return price;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	/**
	 * The getter is named isIsmine after the boolean field ismine, following the bean rule is plus
	 * the capitalized field name.
	 */
	public boolean isIsmine() {
		return ismine;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setIsmine(boolean ismine) {
		this.ismine = ismine;
	}

	public void setLeaseid(String leaseid) {
		this.leaseid = leaseid;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
}
