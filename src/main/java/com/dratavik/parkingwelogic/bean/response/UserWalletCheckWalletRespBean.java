/*
 * Adds an int balance to BaseRespBean. Stored in fen as an int, it tops out at 2147483647 fen,
 * about 21.47 million yuan.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 用户钱包查询应答
 */
public class UserWalletCheckWalletRespBean extends BaseRespBean {

	private int balance; // 余额，单位:分

	public UserWalletCheckWalletRespBean() {
		super();
	}

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

}
