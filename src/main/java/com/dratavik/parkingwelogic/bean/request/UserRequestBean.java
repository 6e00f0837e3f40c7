/*
 * Request bean that pairs a mobile number with a safecode. Both are plain fields, so the caller
 * must compute and set the safecode itself.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class UserRequestBean extends LogicBean{
	private String mobile;
	private String safecode;
	
	public String getMobile() {
		return mobile;
	}
	public String getSafecode() {
		return safecode;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setSafecode(String safecode) {
		this.safecode = safecode;
	}
	
}
