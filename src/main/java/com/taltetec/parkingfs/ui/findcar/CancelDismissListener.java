/*
 * Cancel button of the claim confirm dialog: it only dismisses the dialog, so no claim request is
 * sent.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
	final CouponDetailActivity detailActivity;

	CancelDismissListener(CouponDetailActivity detail) {
		this.detailActivity = detail;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
