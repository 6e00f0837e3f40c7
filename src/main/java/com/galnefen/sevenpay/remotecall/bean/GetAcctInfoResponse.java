/*
 * Holds the customer name and balance. PayHelperImpl shows the name and rounds the balance to two
 * places, keeping the previous text when balance is null.
 */
package com.galnefen.sevenpay.remotecall.bean;

import java.math.BigDecimal;
import com.galnefen.sevenpay.remotecall.bean.base.Response;

public class GetAcctInfoResponse extends Response {

	private String custName;

	private BigDecimal balance;

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
}
