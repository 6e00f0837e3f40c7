package com.galnefen.sevenpay;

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
		if ("00".equals(environment)) {// 生产地址
			return "https://www.payservice.example/";
		} else if ("01".equals(environment)) {// 测试地址
			return "https://203.0.113.2/";
		} else {
			return "https://203.0.113.2/";// 如果环境设定出错，默认使用开发环境
		}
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
