/*
 * Serializable image descriptor: a link, width, height, an image type code and a clarity type
 * code, all boxed so that values never set are null.
 */
package com.dratavik.parkingwelogic.bean.info;

import java.io.Serializable;

/**
 * PictureInfo:图片实体类
 */
public class PictureInfo implements Serializable {
	
	private static final long serialVersionUID = 6008343528060383617L;
	
	/**
	 * 图片清晰度
	 */
	private Integer hdType;
	
	/**
	 * 图片高度
	 */
	private Integer height;
	
	/**
	 * 图片所在链接地址
	 */
	private String imageLink;
	
	/**
	 * 图片类型
	 */
	private Integer imageType;
	
	/**
	 * 图片宽度
	 */
	private Integer width;
	
	public Integer getHdType() {
		return hdType;
	}
	/**
	 * height and width are independent Integers; an aspect ratio needs both to be non-null and
	 * width to be non-zero, e.g. height 400 over width 800 gives 0.5 only after converting to
	 * double, since integer division gives 0.
	 */
	public Integer getHeight() {
		return height;
	}
	public String getImageLink() {
		return imageLink;
	}
	public Integer getImageType() {
		return imageType;
	}
	public Integer getWidth() {
		return width;
	}
	public void setHdType(Integer hdType) {
		this.hdType = hdType;
	}
	public void setHeight(Integer height) {
		this.height = height;
	}
	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}
	public void setImageType(Integer imageType) {
		this.imageType = imageType;
	}
	public void setWidth(Integer width) {
		this.width = width;
	}
}
