/*
 * Keeps a static environment code that is always "00" or "01", and returns the backend URL from
 * PathAddress. Both setEnvironment and getEnvironment turn any value other than "00", null
 * included, into "01".
 */
package com.galnefen.sevenpay;

import com.taltetec.parkingfs.PathAddress;

/**
 * 支付二维码扫码系统常用常量
 */
public final class SevenPayConstants {

	/** 服务器环境设定 */
	private static String environment = "01";

	/**
	 * 支付引擎使用的后台URL
	 */
	public static String getServerUrl() {
		// 生产、测试环境都经由服务器设定；RequestPath 的路径以 "/" 开头
		return PathAddress.getUrlPath();
	}

	/**
	 * 设定使用的环境（生产环境或开发环境）
	 * 
	 * @param env
	 *            环境值：00：生产环境，01：开发环境。其他值，默认开发环境。
	 */
	public static void setEnvironment(String env) {
		if ("00".equals(env)) {// 生产环境
			environment = "00";
		} else {// 其他均设为开发环境
			environment = "01";
		}
	}

	/**
	 * 获取当前环境
	 */
	public static String getEnvironment() {
		String temp = "01";
		if ("00".equals(environment)) {// 生产环境
			temp = "00";
		}
		return temp;
	}
}
