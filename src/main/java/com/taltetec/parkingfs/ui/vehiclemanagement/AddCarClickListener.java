/*
 * Starts AddCarNumber from the vehicle list with the type extra set to 0. No result is requested,
 * so the list is not told when the add finishes.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.content.Intent;
import android.view.View;

class AddCarClickListener implements View.OnClickListener {
  final VehicleManagement vehicleManagement;

  AddCarClickListener(VehicleManagement vehiclemanagement) {
    vehicleManagement = vehiclemanagement;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(vehicleManagement, AddCarNumber.class);
    intent.putExtra("type", 0);
    vehicleManagement.startActivity(intent);
  }
}
