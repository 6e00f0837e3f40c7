/*
 * Request bean with a tid and a safecode. Nothing here computes the safecode, unlike sibling
 * beans, so callers must set it explicitly.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class TeslaDetailBean extends LogicBean{
	
	private String safecode;
	private String tid;
	
	public TeslaDetailBean() {
		super();
	}
	
	public String getSafecode() {
		return safecode;
	}
	public String getTid() {
		return tid;
	}
	public void setSafecode(String safecode) {
		this.safecode = safecode;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}

}
