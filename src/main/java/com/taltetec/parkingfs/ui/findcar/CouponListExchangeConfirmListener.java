package com.taltetec.parkingfs.ui.findcar;

import android.content.DialogInterface;

/**
 * 发送兑奖请求
 */
class CouponListExchangeConfirmListener implements DialogInterface.OnClickListener {

	private final int amount;
	private final String exchangeCode;

	CouponListExchangeConfirmListener(String exchangeCode, int amount) {
		this.exchangeCode = exchangeCode;
		this.amount = amount;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 发送兑奖请求
		FindCarYFMsg.exchangeMethod(exchangeCode, amount);
	}
}
