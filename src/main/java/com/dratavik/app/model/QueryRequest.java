/*
 * Mutable holder for five optional text fields (name, type, address, phone and remark), each with
 * a plain getter and setter; nothing is validated, and unset fields stay null.
 */
package com.dratavik.app.model;

public class QueryRequest {
	private String name;
	private String type;
	private String address;
	private String phone;
	private String remark;
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhone() {
		return phone;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark() {
		return remark;
	}
}
