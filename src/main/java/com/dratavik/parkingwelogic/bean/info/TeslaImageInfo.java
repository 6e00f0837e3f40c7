/*
 * Holds an image's name and link, with plain accessors.
 */
package com.dratavik.parkingwelogic.bean.info;

/** 特斯拉图片资源信息  **/
public class TeslaImageInfo {

	private String imageName;//''图片名字'',

	/**
	 * The capitalized field name lets setImageLink assign without this, since the parameter
	 * imageLink differs only in case.
	 */
	private String ImageLink;//''图片链接地址''

	public String getImageLink() {
		return ImageLink;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageLink(String imageLink) {
		ImageLink = imageLink;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
