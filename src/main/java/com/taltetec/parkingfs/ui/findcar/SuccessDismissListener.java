/*
 * Positive button of the claim success dialog: it only dismisses the dialog, leaving the detail
 * screen open and unchanged.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.content.DialogInterface;

class SuccessDismissListener implements DialogInterface.OnClickListener {
	final CouponDetailActivity detailActivity;

	SuccessDismissListener(CouponDetailActivity detail) {
		this.detailActivity = detail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
