/*
 * Handles the reply to the menu-list request: a good reply hands the menu list to the main map
 * activity, and a failed one is logged after the base class has handled it.
 */
package com.taltetec.parkingfs.ui;

import com.dratavik.parkingwelogic.bean.response.MenusListRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.lidroid.xutils.util.LogUtils;

/**
 * 菜单列表接口回调：成功时把菜单交给首页的广告栏
 */
class MenusListCallback extends LogicCallback<MenusListRespBean> {
	final MainMapActivity activity;

	MenusListCallback(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(MenusListRespBean response) {
		// Both a zero status and a non-null list are needed; an empty list still reaches
		// showMenus.
		if (response.getStatus() == 0 && response.getMenuList() != null) {
			activity.showMenus(response.getMenuList());
		}
	}

	@Override
	public void onError(int errorCode, String errorDesc) {
		// The base error handling runs first and the log line is added after it.
		super.onError(errorCode, errorDesc);
		LogUtils.v("获取菜单列表失败!");
	}
}
