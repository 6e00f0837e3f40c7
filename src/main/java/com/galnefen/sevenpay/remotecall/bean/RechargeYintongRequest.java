/*
 * Recharge request: the amount is a BigDecimal and the charge type a string, added to Request's
 * session fields. The amount is stored with whatever scale and sign the caller sets.
 */
package com.galnefen.sevenpay.remotecall.bean;

import java.math.BigDecimal;
import com.galnefen.sevenpay.remotecall.bean.base.Request;

public class RechargeYintongRequest extends Request {

	private BigDecimal chargeAmt;

	private String chargeType;

	public BigDecimal getChargeAmt() {
		return chargeAmt;
	}

	public void setChargeAmt(BigDecimal chargeAmt) {
		this.chargeAmt = chargeAmt;
	}

	public String getChargeType() {
		return chargeType;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}
}
