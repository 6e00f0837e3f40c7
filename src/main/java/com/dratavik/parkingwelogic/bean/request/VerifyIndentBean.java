/*
 * Request bean for an indent number and a user id, whose safecode is recomputed from both whenever
 * either one changes.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.network2.Md5Util;

public class VerifyIndentBean extends LogicBean{
	private String userid;
	private String indentNo;
	private String safecode;
	
	public String getIndentNo() {
		return indentNo;
	}
	public String getSafecode() {
		return safecode;
	}
	public String getUserid() {
		return userid;
	}
	public void setIndentNo(String indentNo) {
		this.indentNo = indentNo;
		// Either setter may run first. If the other field is still null it concatenates as "null",
		// but the final safecode is correct once both fields are set.
		this.setSafecode(Md5Util.md5(this.userid+this.indentNo+"INDENT_SALT_PLACEHOLDER"));
	}
	public void setSafecode(String safecode) {
		this.safecode = safecode;
	}
	public void setUserid(String userid) {
		this.userid = userid;
		this.setSafecode(Md5Util.md5(this.userid+indentNo+"INDENT_SALT_PLACEHOLDER"));
	}
	
}
