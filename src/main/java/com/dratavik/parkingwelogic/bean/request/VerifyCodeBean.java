/*
 * Request bean carrying only a codetoken string on top of what LogicBean provides.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class VerifyCodeBean extends LogicBean{
	private String codetoken;

	public String getCodetoken() {
		return codetoken;
	}

	public void setCodetoken(String codetoken) {
		this.codetoken = codetoken;
	}
	
}
