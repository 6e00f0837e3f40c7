/*
 * Dialog click handler that closes the dialog and then sends an exchange request for the stored
 * promotion id and list position.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.content.DialogInterface;

/**
 * 发送兑奖请求
 */
class CouponListExchangeConfirmListener implements DialogInterface.OnClickListener {

	private final int position;
	private final String promotionId;

	CouponListExchangeConfirmListener(String promotionId, int position) {
		this.promotionId = promotionId;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button index in which is not checked, so any button this handler is attached to
		// sends the request.
		dialog.dismiss();
		// 发送兑奖请求
		FindCarYFMsg.exchangeMethod(promotionId, position);
	}
}
