/*
 * Handles the vehicle query made during login. On status 0 it stores the first car's licence
 * number under CarNo in the INIT prefs and finishes the login activity. Any other status shows the
 * failed-login toast, and network errors show the no-network string on the login activity.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.bean.response.CarManageQueryRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 车辆服务请求回调逻辑
 */
class CarManageCallback extends LogicCallback<CarManageQueryRespBean>{

	final UserLogin login;

	CarManageCallback(UserLogin login) {
		this.login = login;
	}

	public void handleCarQuery(CarManageQueryRespBean resp) {
		// An empty or null car list still finishes login, and CarNo then keeps whatever value it
		// held before.
		if (resp.getStatus() == 0) {
			if (resp.getCarInfoList() != null
					&& resp.getCarInfoList().size() > 0) {
				PrefsUtils
						.getEditor(PrefsFile.INIT)
						.putString("CarNo",
								((CarInfo) resp.getCarInfoList().get(0)).getLicenceNo())
						.commit();
			}
			login.finish();
		} else {
			ToastUtils.showToast(R.string.failed_user_login, login);
		}
	}
	
	
	@Override
	public void onError(int errorCode, String message) {
		super.onError(errorCode, message);
		ToastUtils.showToast(login.getResources().getString(R.string.no_network), login);
	}

	@Override
	public void onSuccess(CarManageQueryRespBean resp) {
		handleCarQuery((CarManageQueryRespBean) resp);
	}
}
