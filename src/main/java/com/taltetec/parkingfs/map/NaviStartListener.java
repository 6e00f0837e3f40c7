/*
 * Receives navigator launch callbacks from startNavigatorWithMode and, when the SDK asks to show
 * the navigator, opens the caller's target activity with the SDK's config bundle.
 */
package com.taltetec.parkingfs.map;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;

class NaviStartListener implements BaiduNaviManager.OnStartNavigationListener{
	
	private final Activity activity;
	private final Class targetClass;
	
	NaviStartListener(Activity activity,Class targetClass){
		this.activity = activity;
		this.targetClass = targetClass;
	}

	@Override
	public void onJumpToDownloader() {
		
	}

	@Override
	public void onJumpToNavigator(Bundle configParams) {
		MapNaviManager.startNaviActivity(activity, configParams, targetClass);
	}
}
