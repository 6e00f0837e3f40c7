/*
 * Reacts to a successful save from the edit screen. When the screen's saveType is 1 it shows a
 * success toast and closes the screen, and any other value does nothing.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import com.dratavik.parkingwelogic.bean.response.CarManagerRespBean;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * @Describe 车辆编辑
 */
class CarEditSaveCallback implements CarSaveCallback {
	final CarEdit editActivity;

	CarEditSaveCallback(CarEdit carEdit) {
		editActivity = carEdit;
	}
	@Override
	public void onSaveResult(CarManagerRespBean bean) {
		switch(editActivity.saveType){
			case 1:ToastUtils.showToast("车辆信息修改成功",editActivity);
				editActivity.finish();
				break;
		}
	}
}
