/*
 * Asks for the result of an earlier trade identified by transId, with busiType giving the kind of
 * business; both are plain strings on top of Request's session fields.
 */
package com.galnefen.sevenpay.remotecall.bean;

import com.galnefen.sevenpay.remotecall.bean.base.Request;

public class TradeResultQueryRequest extends Request {

	private String busiType;

	private String transId;

	public String getBusiType() {
		return busiType;
	}

	public void setBusiType(String busiType) {
		this.busiType = busiType;
	}

	public String getTransId() {
		return transId;
	}

	public void setTransId(String transId) {
		this.transId = transId;
	}
}
