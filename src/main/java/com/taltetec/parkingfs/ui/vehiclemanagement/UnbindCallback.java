/*
 * Handles the server's reply to an unbind request from VehicleManagement and reports the result to
 * the user with toasts.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CarManageDelCarRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * After a successful unbind, empties the list and switches the view to its no-car state; a
 * refusal shows the server's message.
 */
class UnbindCallback extends LogicCallback<CarManageDelCarRespBean> {
  final VehicleManagement vehicleManagement;

  UnbindCallback(VehicleManagement vehiclemanagement) {
    super();
    vehicleManagement = vehiclemanagement;
  }

  public void handleUnbindResponse(CarManageDelCarRespBean respBean) {
	  if (respBean.getStatus().intValue() != 0) {
		  ToastUtils.showToast(respBean.getMessage(), vehicleManagement);
		  return;
	  }
	  ToastUtils.showToast("解绑成功", vehicleManagement);
	  // Clearing the list before posting message 1 keeps carInfoList consistent with the no-car
	  // state and with the "no" value that message stores.
	  vehicleManagement.carInfoList.clear();
	  vehicleManagement.handler.sendEmptyMessage(1);
  }
  
  @Override
  public void onError(int statusCode, String error) {
	  // A network failure only shows a toast; the list and the view stay as they were.
	  super.onError(statusCode,error);
	  ToastUtils.showToast(R.string.no_network, vehicleManagement);
  }

  @Override
  public void onSuccess(CarManageDelCarRespBean respBean) {
    handleUnbindResponse((CarManageDelCarRespBean) respBean);
  }
}
