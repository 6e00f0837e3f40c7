/*
 * Handles a row tap in AddCarNumber's bottom dialog: it starts capture or gallery selection
 * through cameraUtil, then dismisses the dialog.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.view.View;
import android.widget.AdapterView;

/**
 * The photo chooser: row 0 takes a photo, row 1 picks one from the gallery.
 */
class ImageChooseItemClickListener implements AdapterView.OnItemClickListener {
  final AddCarNumber addCarNumber;

  ImageChooseItemClickListener(AddCarNumber addcarnumber) {
    addCarNumber = addcarnumber;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position == 0) {
      addCarNumber.cameraUtil.takePhoto();
    } else {
      addCarNumber.cameraUtil.pickImage();
    }
    addCarNumber.bottomDialog.dismiss();
  }
}
