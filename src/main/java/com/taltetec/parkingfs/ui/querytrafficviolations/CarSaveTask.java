/*
 * Receives the reply to an add, update or delete request and posts a successful result to a
 * CarSaveHandler as message 0. The save callback therefore runs from that handler's queue rather
 * than directly here. Errors are passed to the base class and only logged.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CarManagerRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class CarSaveTask extends LogicCallback<CarManagerRespBean> {
	final CarManagerRequester requester;
	Handler handler;

	CarSaveTask(CarManagerRequester carManagerRequester, Activity activity,CarSaveCallback callback,Context context) {
		super(activity);
		requester = carManagerRequester;
		// A Handler built without a looper binds to the creating thread's looper, so the callback
		// runs on whichever thread called saveCar.
		handler = new CarSaveHandler(this,callback,context);
	}

	public void handleSaveResponse(CarManagerRespBean bean) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = bean;
		handler.sendMessage(msg);
	}
	@Override
	public void onError(int i, String s) {
		super.onError(i, s);
		LogUtils.i((new StringBuilder("--000---")).append(s).toString());
	}

	@Override
	public void onSuccess(CarManagerRespBean response) {
		handleSaveResponse((CarManagerRespBean) response);
	}
	
}
