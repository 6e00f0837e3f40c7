/*
 * Routes the login activity once the car list loads. With at least one car it opens
 * TrafficViolationsActivity carrying the whole list; with none it opens VehicleInfoActivity.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.content.Intent;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.CarManagerQueryRespBean;
import com.taltetec.parkingfs.ui.querytrafficviolations.CarManagerRequester;
import com.taltetec.parkingfs.ui.querytrafficviolations.TrafficViolationsActivity;
import com.taltetec.parkingfs.ui.querytrafficviolations.VehicleInfoActivity;

import java.io.Serializable;

class CarQueryResultCallback implements CarManagerRequester.CarQueryListener {
	
	final UserLogin login;

	CarQueryResultCallback(UserLogin login) {
		this.login = login;
	}
	
	@Override
	public void onCarsLoaded(CarManagerQueryRespBean resp) {
		Intent it = new Intent();
		if (resp.getCarInfoList().size() > 0) {
			it.setClass(login,TrafficViolationsActivity.class);
			// The list is cast to Serializable so it can travel in the Intent under the key
			// allCar.
			it.putExtra("allCar", (Serializable) resp.getCarInfoList());
			LogUtils.i("--直接查询界面--");
		}else{
			it.setClass(login,VehicleInfoActivity.class);
			LogUtils.i("--进入车辆信息界面--");
		}
		login.startActivity(it);
	}
}
