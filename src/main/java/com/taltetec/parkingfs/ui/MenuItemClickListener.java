/*
 * Routes a menu-item tap to WebViewActivity with the MenuInfo attached, or to the login screen
 * when the item needs a login and the stored isLogin flag is false.
 */
package com.taltetec.parkingfs.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dratavik.parkingwelogic.bean.info.MenuInfo;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.ui.other.WebViewActivity;

/**
 * 菜单项点击事件
 */
public class MenuItemClickListener implements View.OnClickListener {

	private Context context;

	private MenuInfo menuInfo;

	public MenuItemClickListener(Context context, MenuInfo menuInfo) {
		this.context = context;
		this.menuInfo = menuInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		// 判断该菜单项是否需要登录，如果不需要登录，直接进入，否则需要判断是否已登录
		if (menuInfo.getIsLogin() == 0 || PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false)) {
			// 菜单项不需要登录，直接进入该菜单项的web页面
			intent = new Intent(context, WebViewActivity.class);
			// putExtra only takes a Serializable or Parcelable object here, so MenuInfo must
			// implement one of them.
			intent.putExtra("menuInfo", menuInfo);
		} else {
			// 菜单项需要登录，先进入登录页面
			intent = new Intent(context, UserLogin.class);
		}
		// The login branch sends no menu extra; only the web branch carries MenuInfo.
		context.startActivity(intent);
	}
}
