/*
 * Maps the buttons of the unbind confirmation dialog: index 0 calls VehicleManagement.delCar, and
 * any other index or a plain dismissal does nothing.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import com.taltetec.parkingfs.util.UtilDialog;

class UnbindDialogListener implements UtilDialog.DismissCallback {
  final UnbindClickListener unbindClickListener;

  UnbindDialogListener(UnbindClickListener unbindclicklistener) {
    unbindClickListener = unbindclicklistener;
  }

  @Override
  public void onButtonClick(int which) {
    switch (which) {
    default:
      return;
    // No break is needed here, because case 0 is the last label and control falls out of the
    // switch.
    case 0:
      unbindClickListener.vehicleManagement.delCar();
    }
  }

  @Override
  public void onDismiss() {
  }
}
