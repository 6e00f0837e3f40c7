package com.taltetec.parkingfs.ui.findcar;

import android.os.Handler;
import android.os.Message;

/**
 * Routes location results to the three tabs. Every case except 4 resets the selector to the first
 * tab.
 */
class FindCarHandler extends Handler {
	final FindCarInf findCarHost;

	FindCarHandler(FindCarInf findCar) {
		this.findCarHost = findCar;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Position-mark result: the coupon tab is filled first, then the car text and the
		// parked-car map.
		case 1:
			findCarHost.f3.showExchange(findCarHost.carFoundBean);
			findCarHost.choose.setSelectedIndex(0);
			findCarHost.f2.setCarText(findCarHost.carFoundBean);
			findCarHost.f1.parkingCarLocal(findCarHost.carFoundBean);
			break;
		// Find-car result with a route: the map is drawn through findCarLocal rather than
		// parkingCarLocal.
		case 2:
			findCarHost.choose.setSelectedIndex(0);
			findCarHost.f1.findCarLocal(findCarHost.carFoundBean);
			findCarHost.f2.setCarText(findCarHost.carFoundBean);
			findCarHost.f3.showExchange(findCarHost.carFoundBean);
			break;
		// Mark result with no coupons: this case also switches the visible tab to index 0.
		case 3:
			findCarHost.showTagMethod(0);
			findCarHost.choose.setSelectedIndex(0);
			findCarHost.f1.parkingCarLocal(findCarHost.carFoundBean);
			findCarHost.f2.setCarText(findCarHost.carFoundBean);
			findCarHost.f3.showExchange(findCarHost.carFoundBean);
			break;
		case 4:
			findCarHost.f1.showLoading();
			break;
		}
	};
};
