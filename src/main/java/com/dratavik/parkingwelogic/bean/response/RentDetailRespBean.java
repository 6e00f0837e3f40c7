/*
 * Reply with one lease entry's full detail: text fields plus int ids and names for the city and
 * district. Its fields match RentSubmitBean's, except that the ids here are ints where the submit
 * bean keeps strings.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 出租信息详情应答
 */
public class RentDetailRespBean extends LogicBean {

	/**
	 * Compare with "1".equals(type) so a null type reads as seeking to rent.
	 */
	private String type; // "1" 出租，其它为求租
	private String title; // 标题
	private String price; // 价格
	private String lease; // 租期
	private String addr; // 地址
	private String linkman; // 联系人
	private String phone; // 联系电话
	private String remark; // 说明
	/**
	 * A primitive int, so a missing value reads as 0, which is not below 0 and so does not mean no
	 * area was chosen.
	 */
	private int cityId; // 城市id，小于0表示未选区域
	private String cityName; // 城市名称
	/**
	 * A primitive int that reads as 0 when missing; copy it into RentSubmitBean with
	 * String.valueOf, since that bean wants a string.
	 */
	private int districtId; // 城区id
	private String districtName; // 城区名称

	public RentDetailRespBean() {
		super();
	}

	public String getAddr() {
		return addr;
	}

	/**
	 * Check for a value below 0 before using the city or district fields.
	 */
	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public int getDistrictId() {
		return districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public String getLease() {
		return lease;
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

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public void setLease(String lease) {
		this.lease = lease;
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
}
