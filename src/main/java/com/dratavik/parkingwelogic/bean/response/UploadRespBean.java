/*
 * Carries a single seqId string on top of CommonResponseBean; it is null until set.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 注释：私有原图图片的唯一序列号应答
 *
 * 
 */
public class UploadRespBean extends CommonResponseBean {
	
	private String seqId;

	public String getSeqId() {
		return seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

}
