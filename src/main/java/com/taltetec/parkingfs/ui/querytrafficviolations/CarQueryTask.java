/*
 * Receives the car-list query reply from the logic layer and routes it. A status of "0" goes to
 * the listener, and any other status shows the server's message as a toast. Errors are passed to
 * the base class and logged, and the listener is not called.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CarManagerQueryRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.ToastUtils;

class CarQueryTask extends LogicCallback<CarManagerQueryRespBean> {
	final CarManagerRequester requester;
	private final CarManagerRequester.CarQueryListener callback;
	private final Context context;

	CarQueryTask(CarManagerRequester carManagerRequester,
			CarManagerRequester.CarQueryListener listener,Context context) {
		requester = carManagerRequester;
		this.callback=listener;
		this.context=context;
	}

	/**
	 * The status is compared as a string constant, so a null status falls through to the toast
	 * branch.
	 */
	public void handleQueryResponse(CarManagerQueryRespBean bean) {
		LogUtils.i((new StringBuilder("00---")).append(bean.toJson().toString()).toString());
		if("0".equals(bean.getStatus()))
			callback.onCarsLoaded(bean);
		else
			ToastUtils.showToast(bean.getMessage(), context);
	}
	
	@Override
	public void onError(int i, String s) {
		super.onError(i, s);
		LogUtils.i((new StringBuilder("-----error-----")).append(s).toString());
	}

	@Override
	public void onSuccess(CarManagerQueryRespBean response) {
		handleQueryResponse((CarManagerQueryRespBean) response);
	}

	
}
