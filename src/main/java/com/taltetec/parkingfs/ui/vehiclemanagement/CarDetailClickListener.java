/*
 * Click handler that opens VehicleManagementDetails for the first entry of the activity's
 * carInfoList, passed as the "carInfo" extra.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.content.Intent;
import android.view.View;

/**
 * Opens the details (with month cards) of the bound car.
 */
class CarDetailClickListener implements View.OnClickListener {
  final VehicleManagement vehicleManagement;

  CarDetailClickListener(VehicleManagement vehiclemanagement) {
    vehicleManagement = vehiclemanagement;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(vehicleManagement, VehicleManagementDetails.class);
    // Only index 0 is sent, so carInfoList must not be empty when the click arrives.
    intent.putExtra("carInfo", vehicleManagement.carInfoList.get(0));
    vehicleManagement.startActivity(intent);
  }
}
