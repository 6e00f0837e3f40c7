/*
 * Reply holding the home page menu list beside the common status and message.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.MenuInfo;

import java.util.List;

/**
 * 菜单列表的response
 */
public class MenusListRespBean extends BaseRespBean {

	private List<MenuInfo> menuList;		// 首页菜单

	/**
	 * Only a getter exists; the list is null until something fills the field.
	 */
	public List<MenuInfo> getMenuList() {
		return menuList;
	}
}
