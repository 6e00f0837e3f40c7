/*
 * Save callback for the violations screen that only logs the reply's status and message. It
 * changes no screen state and never reads the stored activity.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.CarManagerRespBean;

class CarSaveStatusCallback implements CarSaveCallback {
	CarSaveStatusCallback(TrafficViolationsActivity trafficviolationsactivity) {
		activity = trafficviolationsactivity;
	}

	@Override
	public void onSaveResult(CarManagerRespBean bean) {
		LogUtils.i(new StringBuilder("保存状态：").append(
				bean.getStatus()).append("，保存信息：")
				.append(bean.getMessage()).toString());
	}

	final TrafficViolationsActivity activity;
}
