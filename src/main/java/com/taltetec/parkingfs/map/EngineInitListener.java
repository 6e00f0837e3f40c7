/*
 * Logs engine initialization start, success and failure; only success sets
 * MapNaviManager.engineReady, which startNavigatorWithMode checks before launching.
 */
package com.taltetec.parkingfs.map;

import com.baidu.navisdk.BNaviEngineManager;
import com.lidroid.xutils.util.LogUtils;

class EngineInitListener implements BNaviEngineManager.NaviEngineInitListener {
	
	EngineInitListener(){}
	
	@Override
	public void engineInitStart() {
		LogUtils.i("---engineInitStart---");
	}

	@Override
	public void engineInitSuccess() {
		LogUtils.i("---engineInitSuccess---");
		MapNaviManager.engineReady = true;
	}

	@Override
	public void engineInitFail() {
		// Failure leaves engineReady unchanged, so navigator launches keep returning false.
		LogUtils.i("---engineInitFail---");
	}

}
