/*
 * Makes the delete area of the vehicle list visible. HideDelClickListener and the no-car state of
 * VehicleManagementHandler hide it again.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.view.View;

class ShowDelClickListener implements View.OnClickListener {
  final VehicleManagement vehicleManagement;

  ShowDelClickListener(VehicleManagement vehiclemanagement) {
    vehicleManagement = vehiclemanagement;
  }

  @Override
  public void onClick(View view) {
    vehicleManagement.can_del_linear.setVisibility(View.VISIBLE);
  }
}
