/*
 * Describes one voucher: its name, amount, licence plate, timing fields, partner and status codes,
 * plus the parks where it is allowed or rejected. Numeric fields use Integer rather than int, so
 * each can be null when a value is missing.
 */
package com.dratavik.parkingwelogic.bean.data;

import com.dratavik.parkingwelogic.bean.info.ParkInfo;

import java.util.List;

public class VirtualMoney {
	private String useTime; // 使用有效期
	private String startTime; // 开始使用
	private String name; // 代金劵名称
	/**
	 * The amount is in fen, so 1500 means 15.00 yuan; because it is an Integer, unboxing a null
	 * value into an int throws NullPointerException.
	 */
	private Integer money; // 金额 单位:分
	private String licenceNo; // 车牌
	private String vmId; // 代金劵编号
	private String createTime; // 创建时间
	private String endTime; // 结束时间
	private String partnerName; // 合作方名称
	/**
	 * The allowed and rejected lists are held separately, and nothing here checks that a park
	 * appears in only one of them.
	 */
	private List<ParkInfo> allowParkList; // 可用车场列表
	private List<ParkInfo> rejectParkList; // 拒用车场列表
	/**
	 * Status is a nullable Integer, so check for null before comparing it against the listed codes
	 * as an int.
	 */
	private Integer vmstatus; // 0 创建 1 可用 2 不可用 3 已经过期 4 已使用 5 审批中 6审批拒绝 9暂时无法使用
	private Integer fromType; // 0 为 支付宝 1为微信 2为银联
	private Integer scopeType; // 使用范围 1 使用车场无法使用特殊车场 2使用特殊车场无法使用车场

	/**
	 * Returns the stored list itself, so a caller's changes to it show up in this object.
	 */
	public List<ParkInfo> getAllowParkList() {
		return allowParkList;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public Integer getFromType() {
		return fromType;
	}

	public String getLicenceNo() {
		return licenceNo;
	}

	public Integer getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public List<ParkInfo> getRejectParkList() {
		return rejectParkList;
	}

	public Integer getScopeType() {
		return scopeType;
	}

	public String getStartTime() {
		return startTime;
	}

	
	public String getUseTime() {
		return useTime;
	}

	public String getVmId() {
		return vmId;
	}

	public Integer getVmstatus() {
		return vmstatus;
	}

	public void setAllowParkList(List<ParkInfo> allowParkList) {
		this.allowParkList = allowParkList;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFromType(Integer fromType) {
		this.fromType = fromType;
	}

	public void setLicenceNo(String licenceNo) {
		this.licenceNo = licenceNo;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public void setRejectParkList(List<ParkInfo> rejectParkList) {
		this.rejectParkList = rejectParkList;
	}

	public void setScopeType(Integer scopeType) {
		this.scopeType = scopeType;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public void setVmId(String vmId) {
		this.vmId = vmId;
	}

	public void setVmstatus(Integer vmstatus) {
		this.vmstatus = vmstatus;
	}

}
