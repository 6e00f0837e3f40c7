/*
 * Data holder for a payment call: it adds the merchant order id, trade password, verification code
 * and pay type to the session fields inherited from Request. Every field is a String that is set
 * and read without checks, so null or empty values pass through unchanged.
 */
package com.galnefen.sevenpay.remotecall.bean;

import com.galnefen.sevenpay.remotecall.bean.base.Request;

public class PaymentYintongRequest extends Request {

	private String merchantOrderId;

	private String tradePwd;

	private String verifyCode;

	private String payType;

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public String getTradePwd() {
		return tradePwd;
	}

	public void setTradePwd(String tradePwd) {
		this.tradePwd = tradePwd;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}
}
