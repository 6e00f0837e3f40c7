/*
 * Holds the fields for posting or updating a lease offer or request, built on LogicBean. Every
 * field is a string, ids and price included, so the caller converts numbers before setting them.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 出租信息发布/更新请求
 */
public class RentSubmitBean extends LogicBean {

	/**
	 * The same class serves posting and updating; leaseid is the field that refers to an existing
	 * entry.
	 */
	private String leaseid; // 出租信息id（更新时）
	private String userid;
	/**
	 * Compare by string, for example "1".equals(type); null or any other value counts as seeking
	 * to rent.
	 */
	private String type; // 1 出租，其它为求租
	private String title; // 标题
	private String price; // 价格
	private String lease; // 租期
	private String addr; // 地址
	private String linkman; // 联系人
	private String phone; // 联系电话
	private String remark; // 说明
	/**
	 * A string here, while District and RentDetailRespBean keep district ids as int, so copying
	 * between them needs String.valueOf or Integer.parseInt.
	 */
	private String districtId; // 城区id

	public RentSubmitBean() {
		super();
	}

	public String getAddr() {
		return addr;
	}

	public String getDistrictId() {
		return districtId;
	}

	public String getLease() {
		return lease;
	}

	public String getLeaseid() {
		return leaseid;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getPhone() {
		return phone;
	}

	public String getPrice() {
		return price;
	}

	public String getRemark() {
		return remark;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUserid() {
		return userid;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public void setLease(String lease) {
		this.lease = lease;
	}

	public void setLeaseid(String leaseid) {
		this.leaseid = leaseid;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
