/*
 * The "查看" button of the claim success dialog: it dismisses the dialog and opens PersonCenter with
 * an empty imgUrl extra, without finishing the detail activity.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.content.DialogInterface;
import android.content.Intent;

import com.taltetec.parkingfs.ui.mycenter.PersonCenter;

class ViewCenterListener implements DialogInterface.OnClickListener {
	final CouponDetailActivity detailActivity;

	ViewCenterListener(CouponDetailActivity detail) {
		this.detailActivity = detail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		detailActivity.startActivity(new Intent(detailActivity,
				PersonCenter.class).putExtra("imgUrl", ""));
	}
}
