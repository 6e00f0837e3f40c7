package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.view.View;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.UtilDialog;

/**
 * Asks for confirmation before unbinding, naming the plate currently shown.
 */
class UnbindClickListener implements View.OnClickListener {
  final VehicleManagement vehicleManagement;

  UnbindClickListener(VehicleManagement vehiclemanagement) {
    vehicleManagement = vehiclemanagement;
  }

  @Override
  public void onClick(View paramView) {
    UtilDialog localUtilDialog = new UtilDialog(vehicleManagement,
        R.style.setdialog, new UnbindDialogListener(this));
    localUtilDialog.hideTitle();
    localUtilDialog.hideTitleLine();
    localUtilDialog.setBodyGravity(3);
    localUtilDialog.setBodyPadding(50, 50, 50, 50);
    localUtilDialog.setBodyText(
        ("解绑后,与车牌号" + vehicleManagement.car_number.getText() + "相关的数据都将失去,真的要解绑么?"),
        R.color.gray);
    // Button order matters: index 0 unbinds, as UnbindDialogListener expects.
    localUtilDialog.addColoredButtons(new String[] { "解绑", "不解绑" }, new int[] {
        R.color.gray, R.color.gray });
    localUtilDialog.setCanceledOutside(true);
    localUtilDialog.show();
  }
}
