/*
 * Serializable home-page menu entry with an id, rank, title, description, a login-required code, a
 * target href and a list of PictureInfo images.
 */
package com.dratavik.parkingwelogic.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * MenuInfo:首页一级目录实体类
 */
public class MenuInfo implements Serializable {
	
	private static final long serialVersionUID = -4726858275110171373L;
	
	/**
	 * 菜单id
	 */
	private Integer id;
	/**
	 * 排序
	 */
	private Integer rank;
	
	/**
	 * 标题
	 */
	private String title;

	/**
	 * 描述
	 */
	private String describe;
	
	/**
	 * 是否需要登录
	 */
	private Integer isLogin;
	
	/**
	 * 点击后页面加载的地址
	 */
	private String href;
	
	/**
	 * 图片列表的信息
	 */
	private List<PictureInfo> pictureList;
	
	public String getDescribe() {
		return describe;
	}
	public String getHref() {
		return href;
	}
	public Integer getId() {
		return id;
	}
	/**
	 * isLogin is a boxed Integer code and is null when unset; which values mean login is required
	 * is not decided here.
	 */
	public Integer getIsLogin() {
		return isLogin;
	}
	/**
	 * PictureInfo is serializable, so the list serializes with the entry when the list itself is
	 * serializable, e.g. an ArrayList.
	 */
	public List<PictureInfo> getPictureList() {
		return pictureList;
	}
	/**
	 * rank is an Integer, so sorting entries by it must handle null, since Integer.compareTo
	 * throws on a null argument.
	 */
	public Integer getRank() {
		return rank;
	}
	public String getTitle() {
		return title;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setHref(String href) {
		this.href = href;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIsLogin(Integer isLogin) {
		this.isLogin = isLogin;
	}
	public void setPictureList(List<PictureInfo> pictureList) {
		this.pictureList = pictureList;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
