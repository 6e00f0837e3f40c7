/*
 * Delivers a save reply that CarSaveTask posts as message 0. A status of "0" calls the save
 * callback, any other status shows the reply's message as a toast, and the reply is logged either
 * way.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.CarManagerRespBean;
import com.taltetec.parkingfs.util.ToastUtils;

class CarSaveHandler extends Handler{
	
	private final CarSaveCallback callback;
	private final Context context;

	final CarSaveTask task;
	
	CarSaveHandler(CarSaveTask task,final CarSaveCallback saveCallback,final Context context){
		this.task=task;
		this.callback=saveCallback;
		this.context=context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0: 
			// msg.obj must hold a CarManagerRespBean, which handleSaveResponse puts there.
			CarManagerRespBean bean = (CarManagerRespBean)msg.obj;
			if("0".equals(bean.getStatus()))
				callback.onSaveResult(bean);
			else
				ToastUtils.showToast(bean.getMessage(), context);
			LogUtils.i("-----"+bean.toString());
			break;
		}
		
	}
}
