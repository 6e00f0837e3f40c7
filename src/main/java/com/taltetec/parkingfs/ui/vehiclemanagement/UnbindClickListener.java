/*
 * Asks the user to confirm an unbind in a UtilDialog that names the car using car_number's current
 * text. The first button, at index 0, is the one UnbindDialogListener turns into a delCar call.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.view.View;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.UtilDialog;

class UnbindClickListener implements View.OnClickListener {
  final VehicleManagement vehicleManagement;

  UnbindClickListener(VehicleManagement vehiclemanagement) {
    vehicleManagement = vehiclemanagement;
  }

  @Override
  public void onClick(View view) {
    UtilDialog dialog = new UtilDialog(vehicleManagement,
        R.style.setdialog, new UnbindDialogListener(this));
    dialog.hideTitle();
    dialog.hideTitleLine();
    dialog.setBodyGravity(3);
    dialog.setBodyPadding(50, 50, 50, 50);
    dialog.setBodyText(
        ("解绑后,与车牌号" + vehicleManagement.car_number.getText() + "相关的数据都将失去,真的要解绑么?"),
        R.color.gray);
    dialog.addColoredButtons(new String[] { "解绑", "不解绑" }, new int[] {
        R.color.gray, R.color.gray });
    // Tapping outside dismisses the dialog without pressing any button, so the car stays bound.
    dialog.setCanceledOutside(true);
    dialog.show();
  }
}
