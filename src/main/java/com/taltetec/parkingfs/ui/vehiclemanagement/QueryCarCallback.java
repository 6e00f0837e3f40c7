/*
 * Loads the user's bound cars into VehicleManagement. On status 0 it appends the returned list,
 * shows the first car's licence number and posts 0 to VehicleManagementHandler. It posts 1 instead
 * when the list is null or empty.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.bean.response.CarManageQueryRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class QueryCarCallback extends LogicCallback<CarManageQueryRespBean> {
  final VehicleManagement vehicleManagement;

  QueryCarCallback(VehicleManagement vehiclemanagement) {
    super();
    vehicleManagement = vehiclemanagement;
  }

  public void handleQueryCarResponse(CarManageQueryRespBean respBean) {
    // A non-zero status posts nothing, so the screen keeps its current state.
    if (respBean.getStatus().intValue() == 0) {
      if ((respBean.getCarInfoList() != null)
          && (respBean.getCarInfoList().size() > 0)) {
        vehicleManagement.carInfoList.addAll(respBean.getCarInfoList());
        // The first entry is used because VehicleManagementHandler also reads carInfoList.get(0)
        // to store the car number.
        vehicleManagement.car_number.setText(((CarInfo) vehicleManagement.carInfoList.get(0)).getLicenceNo());
        vehicleManagement.handler.sendEmptyMessage(0);
      } else {
        vehicleManagement.handler.sendEmptyMessage(1);
      }
    }
  }
  
  @Override
  public void onError(int statusCode, String error) {
	  super.onError(statusCode,error);
	  ToastUtils.showToast(R.string.no_network, vehicleManagement);
  }

  @Override
  public void onSuccess(CarManageQueryRespBean respBean) {
    handleQueryCarResponse((CarManageQueryRespBean) respBean);
  }
}
