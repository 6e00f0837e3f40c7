/*
 * Records one wallet entry's time, amount and type as plain fields. money and changeType are ints,
 * so an unset entry reads 0, which matches none of the listed types.
 */
package com.dratavik.parkingwelogic.bean.data;

/**
 * 钱包流水
 */
public class WalletLog {
	
	/**
	 * 流水发生时间
	 */
	private String createTime;
	
	/**
	 * 流水金额
	 */
	private int money;
	
	/**
	 * 类型 1为收入 2为支出  3为提现
	 */
	private int changeType;

	public int getChangeType() {
		return changeType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getMoney() {
		return money;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setMoney(int money) {
		this.money = money;
	}
	
}
