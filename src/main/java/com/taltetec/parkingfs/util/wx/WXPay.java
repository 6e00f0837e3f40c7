/*
 * Holds the four text fields of one WeChat payment order. WXPayUtil copies them into the unified
 * order request and the pay request, and the field names match those requests' field names.
 */
package com.taltetec.parkingfs.util.wx;

/**
 * A WeChat payment: description, amount in fen, the merchant's trade number and attach data.
 */
public class WXPay {

	private String body;
	private String total_fee;
	private String out_trade_no;
	private String attach;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}
}
