/*
 * Answers the route-plan observer's request to jump to an offline data download by doing nothing,
 * so that request is ignored.
 */
package com.taltetec.parkingfs.ui.navigation;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

class OfflineDownloadJumpListener implements RoutePlanObserver.IJumpToDownloadListener {

	final BNavigatorActivity activity;

	OfflineDownloadJumpListener(BNavigatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onJumpToDownloadOfflineData() {
	}
}
