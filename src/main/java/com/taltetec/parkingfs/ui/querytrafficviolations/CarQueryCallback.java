/*
 * Handles a successful car query. It hides the loading view, replaces the manager's list with the
 * returned cars, and sends message 0 so the handler refreshes the panel and adapter.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.CarManagerQueryRespBean;

class CarQueryCallback implements CarManagerRequester.CarQueryListener {
	CarQueryCallback(CarManager carManager) {
		manager = carManager;
	}

	final CarManager manager;

	@Override
	public void onCarsLoaded(CarManagerQueryRespBean bean) {
		manager.showLoadingView(false);
		LogUtils.i("-------");
		manager.carInfoList.clear();
		manager.carInfoList.addAll(bean.getCarInfoList());
		manager.handler.sendEmptyMessage(0);
	}
	
}
