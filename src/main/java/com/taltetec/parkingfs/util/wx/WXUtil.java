/*
 * Holds the merchant ids and the API key, and makes the random and time-based values a WeChat Pay
 * request needs, plus its signature. WXPayUtil uses one shared instance for all of them.
 */
package com.taltetec.parkingfs.util.wx;

import com.taltetec.parkingfs.util.Md5Util;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * WeChat Pay helpers: the merchant's ids, trade numbers, nonces and the MD5 signature.
 */
public class WXUtil {

	// 应用、商户号与 API 密钥 (placeholders)
	public static final String APP_ID = "YOUR_WX_APP_ID";
	public static final String MCH_ID = "YOUR_WX_MCH_ID";
	static final String API_KEY = "YOUR_WX_API_KEY";

	private static WXUtil instance;
	private final Random random = new Random();

	public static synchronized WXUtil getInstance() {
		if (instance == null) {
			instance = new WXUtil();
		}
		return instance;
	}

	/** 商户订单号：时间戳 + 随机数 */
	public String genOutTradNo() {
		// The milliseconds come first, then a random 0..9999 with no padding, so 1700000000123 and
		// 42 give "170000000012342" and the length varies.
		return System.currentTimeMillis() + String.valueOf(random.nextInt(10000));
	}

	public String genNonceStr() {
		return Md5Util.md5(String.valueOf(random.nextInt(100000000)));
	}

	public String genTimeStamp() {
		// Seconds, not milliseconds: 1700000000123 becomes "1700000000".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** The fields in key order as k=v&..., then &key=API key, MD5 in upper case. */
	public String sign(Map<String, String> fields) {
		StringBuilder sb = new StringBuilder();
		// The TreeMap copy sorts the keys, so {b=2, a=1} signs "a=1&b=2&key=" followed by the API
		// key.
		for (Map.Entry<String, String> e : new TreeMap<String, String>(fields).entrySet()) {
			if (e.getValue() != null && e.getValue().length() > 0 && !"sign".equals(e.getKey())) {
				sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
			}
		}
		sb.append("key=").append(API_KEY);
		return Md5Util.md5(sb.toString()).toUpperCase();
	}
}
