/*
 * Serializable data for a red-packet icon: whether to show it, the link opened to draw, the icon's
 * title and the image link.
 */
package com.dratavik.parkingwelogic.bean.info;

import java.io.Serializable;

/**
 * DrawRedPaperInfo:点击红包图标展示抽取链接实体类
 */
public class DrawRedPaperInfo implements Serializable {
	
	private static final long serialVersionUID = -4301214875773300320L;
	
	/**
	 * 是否显示红包图标
	 */
	private Boolean isShowRedPaper;
	
	/**
	 * 抽取链接地址
	 */
	private String drawLink;
	
	/**
	 * 红包图标描述
	 */
	private String title;
	
	/**
	 * 显示图片的链接地址
	 */
	private String showImageLink;

	public String getDrawLink() {
		return drawLink;
	}

	/**
	 * This is a Boolean and can be null; unboxing it directly in a condition throws
	 * NullPointerException when unset, while Boolean.TRUE.equals(value) treats null as false.
	 */
	public Boolean getIsShowRedPaper() {
		return isShowRedPaper;
	}

	public String getShowImageLink() {
		return showImageLink;
	}

	public String getTitle() {
		return title;
	}

	public void setDrawLink(String drawLink) {
		this.drawLink = drawLink;
	}

	public void setIsShowRedPaper(Boolean isShowRedPaper) {
		this.isShowRedPaper = isShowRedPaper;
	}

	public void setShowImageLink(String showImageLink) {
		this.showImageLink = showImageLink;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
