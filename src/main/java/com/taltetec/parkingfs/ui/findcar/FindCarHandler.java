/*
 * Updates the find-car screen from the host's carFoundBean by message code, so that bean must be
 * set before 1, 2 or 3 is posted. Codes 1 and 3 place the car with parkingCarLocal, and 2 calls
 * findCarLocal instead. Each of these also selects tab 0 and refreshes the list text and the
 * coupon part, and 3 first calls showTagMethod(0). Code 4 only shows the map's loading view.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.os.Handler;
import android.os.Message;

class FindCarHandler extends Handler {
	final FindCarInf findCarHost;

	FindCarHandler(FindCarInf findCar) {
		this.findCarHost = findCar;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			findCarHost.msgFragment.showExchange(findCarHost.carFoundBean);
			findCarHost.choose.onTabClicked(0);
			findCarHost.listFragment.setCarText(findCarHost.carFoundBean);
			findCarHost.mapFragment.parkingCarLocal(findCarHost.carFoundBean);
			break;
		case 2:
			findCarHost.choose.onTabClicked(0);
			findCarHost.mapFragment.findCarLocal(findCarHost.carFoundBean);
			findCarHost.listFragment.setCarText(findCarHost.carFoundBean);
			findCarHost.msgFragment.showExchange(findCarHost.carFoundBean);
			break;
		case 3:
			findCarHost.showTagMethod(0);
			findCarHost.choose.onTabClicked(0);
			findCarHost.mapFragment.parkingCarLocal(findCarHost.carFoundBean);
			findCarHost.listFragment.setCarText(findCarHost.carFoundBean);
			findCarHost.msgFragment.showExchange(findCarHost.carFoundBean);
			break;
		case 4:
			findCarHost.mapFragment.showLoading();
			break;
		}
	};
};
