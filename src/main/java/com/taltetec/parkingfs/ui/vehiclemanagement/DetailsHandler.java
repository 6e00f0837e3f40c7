/*
 * Refreshes the month-card list of VehicleManagementDetails when message 0 arrives, and shows the
 * empty-state view only when the list holds no cards.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.os.Handler;
import android.os.Message;

class DetailsHandler extends Handler {
  final VehicleManagementDetails detailsActivity;

  DetailsHandler(VehicleManagementDetails vehiclemanagementdetails) {
    super();
    detailsActivity = vehiclemanagementdetails;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      if (detailsActivity.monthCardList.size() > 0) {
        // 8 and 0 are the values of View.GONE and View.VISIBLE.
        detailsActivity.no_msg.setVisibility(8);
      }else {
    	  detailsActivity.no_msg.setVisibility(0);
      }
      detailsActivity.vehicleMonthCardAdapter.notifyDataSetChanged();
      break;
    default:
      break;
    }
  }
}
