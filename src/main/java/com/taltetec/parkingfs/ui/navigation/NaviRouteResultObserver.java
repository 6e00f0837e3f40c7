/*
 * Receives route-planning results for NaviRoutePlanActivity, and handles only success: it switches
 * the map to layer mode 5 and copies the engine's RoutePlanModel into the activity's
 * mRoutePlanModel for later guidance. Start, failure, cancel and yawing callbacks do nothing, so a
 * failed plan leaves any earlier model in place.
 */
package com.taltetec.parkingfs.ui.navigation;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.IRouteResultObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;

class NaviRouteResultObserver implements IRouteResultObserver {

	final NaviRoutePlanActivity activity;

	NaviRouteResultObserver(NaviRoutePlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRoutePlanYawingSuccess() {

	}

	@Override
	public void onRoutePlanYawingFail() {

	}

	@Override
	public void onRoutePlanSuccess() {
		BNMapController.getInstance().setLayerMode(5);
		this.activity.mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
	}

	@Override
	public void onRoutePlanStart() {

	}

	@Override
	public void onRoutePlanFail() {

	}

	@Override
	public void onRoutePlanCanceled() {

	}
}
