/*
 * Item-click handler for the avatar dialog that calls cameraUtil for row 0 or 1 and then always
 * dismisses bottomDialog.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.view.View;
import android.widget.AdapterView;

/**
 * The rows of R.array.image_choose_lists in the avatar dialog: 0 takes a photo, 1 picks one from
 * the gallery; either way the dialog closes.
 */
class ImageChooseItemClickListener implements AdapterView.OnItemClickListener {

	final PersonCenter personCenter;

	ImageChooseItemClickListener(PersonCenter personCenter) {
		this.personCenter = personCenter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			personCenter.cameraUtil.takePhoto();
			break;
		case 1:
			personCenter.cameraUtil.pickImage();
			break;
		// Any other row only closes the dialog.
		default:
			break;
		}
		// Dismissal follows the camera or gallery call, so the dialog is gone for every row.
		personCenter.bottomDialog.dismiss();
	}
}
