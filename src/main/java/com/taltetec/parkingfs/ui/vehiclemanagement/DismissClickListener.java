/*
 * Closes AddCarNumber's bottom dialog when the view this listener is attached to is clicked.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final AddCarNumber addCarNumber;

  DismissClickListener(AddCarNumber addcarnumber) {
    addCarNumber = addcarnumber;
  }

  @Override
  public void onClick(View view) {
    addCarNumber.bottomDialog.dismiss();
  }
}
