/*
 * Hides the delete area of the vehicle list. ShowDelClickListener shows it again, and
 * VehicleManagementHandler also hides it when no car is bound.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.view.View;

class HideDelClickListener implements View.OnClickListener {
  final VehicleManagement vehicleManagement;

  HideDelClickListener(VehicleManagement vehiclemanagement) {
    vehicleManagement = vehiclemanagement;
  }

  @Override
  public void onClick(View view) {
    vehicleManagement.can_del_linear.setVisibility(View.GONE);
  }
}
