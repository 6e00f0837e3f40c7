/*
 * Handles a tap on the image source sheet by calling the activity's cameraUtil and then dismissing
 * its bottomDialog.
 */
package com.taltetec.parkingfs.errorcorrection;

import android.view.View;
import android.widget.AdapterView;

/**
 * Rows of image_choose_lists: 0 takes a photo, 1 picks one from the gallery; either closes the
 * sheet.
 */
class ImageChooseItemListener implements AdapterView.OnItemClickListener {

	final ErrorCorrection activity;

	ImageChooseItemListener(ErrorCorrection activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every position other than 0 opens the gallery picker, so any extra row would too.
		if (position == 0) {
			activity.cameraUtil.takePhoto();
		} else {
			activity.cameraUtil.pickImage();
		}
		activity.bottomDialog.dismiss();
	}
}
