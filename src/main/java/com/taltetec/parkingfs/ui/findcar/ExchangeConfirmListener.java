/*
 * Positive button of the claim dialog: it dismisses the dialog, then sends the claim through
 * doExchange with the context and promotion id captured when the dialog was built.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.content.Context;
import android.content.DialogInterface;

class ExchangeConfirmListener implements DialogInterface.OnClickListener {
	final CouponDetailActivity detailActivity;
	private final Context dialogContext;
	private final String promotionId;

	ExchangeConfirmListener(CouponDetailActivity detail, Context theDialogContext, final String promotionId) {
		this.detailActivity = detail;
		this.dialogContext = theDialogContext;
		this.promotionId = promotionId;
	}

	@Override
	public void onClick(DialogInterface dlg, int clickId) {
		dlg.dismiss();
		detailActivity.doExchange(dialogContext, promotionId);
	}
}
