/*
 * Opens AddCarNumber in edit mode (type 1) with the current carInfo. Request code 0 lets the
 * details screen receive the RESULT_OK that AddCarHandler sets after a successful edit or delete.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.content.Intent;
import android.view.View;

class EditCarClickListener implements View.OnClickListener {
  final VehicleManagementDetails detailsActivity;

  EditCarClickListener(VehicleManagementDetails vehiclemanagementdetails) {
    detailsActivity = vehiclemanagementdetails;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(detailsActivity, AddCarNumber.class);
    intent.putExtra("carInfo", detailsActivity.carInfo);
    intent.putExtra("type", 1);
    detailsActivity.startActivityForResult(intent, 0);
  }
}
