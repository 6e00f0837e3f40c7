/*
 * Adds a single headImg string, with plain accessors, to the fields of BaseRespBean.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 获取头像应答
 */
public class UserHeadRespBean extends BaseRespBean {

	private String headImg; // 头像相对地址

	public UserHeadRespBean() {
		super();
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

}
