/*
 * Refreshes the car list screen when message 0 arrives, which CarQueryCallback sends after
 * refilling the list. It hides the no-car panel if there are cars, shows it otherwise, and then
 * redraws the adapter.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;

class CarManagerHandler extends Handler {
	final CarManager manager;

	CarManagerHandler(CarManager carManager) {
		manager = carManager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (manager.carInfoList.size() > 0) {
				LogUtils.i("---------eeeeee");
				manager.carmanager_nocar_linear.setVisibility(View.GONE);
			} else
				manager.carmanager_nocar_linear.setVisibility(View.VISIBLE);
			manager.carManagerAdapter.notifyDataSetChanged();
			break;
		}
	}
}
