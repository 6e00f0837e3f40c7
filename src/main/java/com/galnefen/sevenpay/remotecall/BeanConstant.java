/*
 * Maps the operation name that HttpClientService derives from a request's simple class name (the
 * name without "Request", e.g. LoginRequest gives Login) to the class the decrypted JSON reply is
 * parsed into.
 */
package com.galnefen.sevenpay.remotecall;

import com.galnefen.sevenpay.remotecall.bean.BalDetailQueryResponse;
import com.galnefen.sevenpay.remotecall.bean.CreateTradeOrderResponse;
import com.galnefen.sevenpay.remotecall.bean.GetAcctInfoResponse;
import com.galnefen.sevenpay.remotecall.bean.GetLimitAmtResponse;
import com.galnefen.sevenpay.remotecall.bean.GetVerifyCodeResponse;
import com.galnefen.sevenpay.remotecall.bean.LoginResponse;
import com.galnefen.sevenpay.remotecall.bean.PaymentYintongResponse;
import com.galnefen.sevenpay.remotecall.bean.RechargeYintongResponse;
import com.galnefen.sevenpay.remotecall.bean.RegisterResponse;
import com.galnefen.sevenpay.remotecall.bean.RegisterVerifyCertResponse;
import com.galnefen.sevenpay.remotecall.bean.RegisterVerifyResponse;
import com.galnefen.sevenpay.remotecall.bean.TradeResultQueryResponse;
import com.galnefen.sevenpay.remotecall.bean.UnionPayResultResponse;

import java.util.HashMap;
import java.util.Map;

public class BeanConstant {
	
	/**
	 * Raw HashMap filled once in the static block below. Lookup uses the exact, case-sensitive
	 * key, and a missing name yields null; if that request then fails, sendRequest cannot build a
	 * failure response and returns null.
	 */
	public static final Map responseClasses = new HashMap();
	
	static {
		// Login must stay mapped to LoginResponse because saveCookies casts a successful Login
		// reply to that type.
		responseClasses.put("Login", LoginResponse.class);
		responseClasses.put("CreateTradeOrder", CreateTradeOrderResponse.class);
		// Both spellings, RechargeYinTong here and RechargeYintong below, map to the same response
		// class, so either request class name resolves.
		responseClasses.put("RechargeYinTong", RechargeYintongResponse.class);
		responseClasses.put("Register", RegisterResponse.class);
		responseClasses.put("RegisterVerify", RegisterVerifyResponse.class);
		responseClasses.put("RechargeYintong", RechargeYintongResponse.class);
		responseClasses.put("PaymentYintong", PaymentYintongResponse.class);
		responseClasses.put("GetVerifyCode", GetVerifyCodeResponse.class);
		responseClasses.put("GetAcctInfo", GetAcctInfoResponse.class);
		responseClasses.put("BalDetailQuery", BalDetailQueryResponse.class);
		responseClasses.put("TradeResultQuery", TradeResultQueryResponse.class);
		responseClasses.put("RegisterVerifyCert", RegisterVerifyCertResponse.class);
		responseClasses.put("GetLimitAmt", GetLimitAmtResponse.class);
		responseClasses.put("UnionPayResult", UnionPayResultResponse.class);
	}
}
