/*
 * Carries a single int link flag that reads 0 until set; the setter accepts any int, not only 1 or
 * 0.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 注释：信用卡绑定查询应答
 * 
 * 
 */
public class QueryLinkRespBean extends BaseRespBean {
	private int isLinked; // 1已绑定 0未绑定

	public int getIsLinked() {
		return isLinked;
	}

	public void setIsLinked(int isLinked) {
		this.isLinked = isLinked;
	}

}
