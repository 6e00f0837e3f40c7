/*
 * Handles the dialog's top-up button. It shows a progress dialog, sets isDismiss and posts message
 * 1 carrying the pay-type string. WalletRechargeHandler then reads the checked amount and starts
 * that payment.
 */
package com.taltetec.parkingfs.ui.mywallet;

import android.os.Message;
import android.view.View;

import com.taltetec.parkingfs.util.ProgressDialogUtil;

class RechargeDialogClickListener implements View.OnClickListener {
	final BalanceRecharge balanceRecharge;
	private final String payType;

	RechargeDialogClickListener(BalanceRecharge balanceRecharge,
			String payType) {
		this.balanceRecharge = balanceRecharge;
		this.payType = payType;
	}

	@Override
	public void onClick(View v) {
		ProgressDialogUtil.showProgress("正在跳转...", this.balanceRecharge);
		this.balanceRecharge.isDismiss = true;
		Message msg = new Message();
		msg.what = 1;
		msg.obj = this.payType;
		this.balanceRecharge.handler.sendMessage(msg);
	}
}
