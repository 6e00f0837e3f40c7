/*
 * Carries the app's current version string in a version-check request, built on LogicBean.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * app版本检查请求
 */
public class CheckUpBean extends LogicBean {

	/**
	 * A string, so any ordering of versions is up to whoever compares it.
	 */
	private String appVersion; // 当前版本号

	public CheckUpBean() {
		super();
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
}
