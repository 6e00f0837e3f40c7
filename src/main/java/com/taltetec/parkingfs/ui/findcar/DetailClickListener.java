/*
 * Routes clicks in CouponDetailActivity by view id: the back image finishes the activity and the
 * exchange button opens the claim confirm dialog; other ids are ignored.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.view.View;

import com.taltetec.parkingfs.R;

class DetailClickListener implements View.OnClickListener {
	final CouponDetailActivity detailActivity;

	DetailClickListener(CouponDetailActivity detail) {
		this.detailActivity = detail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qr_layout_back_iv:
			detailActivity.finish();
			break;
		case R.id.wash_exchange:
			detailActivity.showExchangeConfirm(detailActivity, detailActivity.promotionId);
			break;
		}
	}
}
