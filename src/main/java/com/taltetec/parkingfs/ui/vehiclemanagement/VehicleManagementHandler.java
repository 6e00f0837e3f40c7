/*
 * Switches VehicleManagement between its bound-car and no-car states in response to messages from
 * QueryCarCallback and UnbindCallback. It also stores the current licence number under "CarNo" in
 * the INIT preferences file.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;

class VehicleManagementHandler extends Handler {
  final VehicleManagement vehicleManagement;

  VehicleManagementHandler(VehicleManagement vehiclemanagement) {
    super();
    vehicleManagement = vehiclemanagement;
  }

  // 0: a car is bound, 1: no car bound
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      vehicleManagement.add_car.setEnabled(false);
      vehicleManagement.linear_car.setVisibility(View.VISIBLE);
      // Message 0 must be posted only after carInfoList holds at least one entry, because the
      // first entry is read here.
      PrefsUtils.getEditor(PrefsFile.INIT)
          .putString(
              "CarNo",
              ((CarInfo) vehicleManagement.carInfoList.get(0))
                  .getLicenceNo()).commit();
      break;
    case 1:
      vehicleManagement.add_car.setEnabled(true);
      vehicleManagement.linear_car.setVisibility(View.GONE);
      vehicleManagement.can_del_linear.setVisibility(View.GONE);
      // With no car bound, "no" is stored in place of a licence number.
      PrefsUtils.getEditor(PrefsFile.INIT).putString("CarNo", "no").commit();
      break;
    default:
      break;
    }
  }
}
