/*
 * Reply to the trade result query; transResult comes back as a raw string, with no mapping to
 * states here.
 */
package com.galnefen.sevenpay.remotecall.bean;

import com.galnefen.sevenpay.remotecall.bean.base.Response;

public class TradeResultQueryResponse extends Response {

	private String transResult;

	public String getTransResult() {
		return transResult;
	}

	public void setTransResult(String transResult) {
		this.transResult = transResult;
	}
}
