/*
 * Reply for the ad page, adding the ad image location to the common status and message.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 广告页查询应答
 */
public class AdverPageRespBean extends BaseRespBean {

	private String path; // 广告图片地址

	public AdverPageRespBean() {
		super();
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
