/*
 * Turns a successful balance query into message 0 on BalanceRecharge.handler, with the balance in
 * arg1; the handler saves and displays it. Errors are only logged.
 */
package com.taltetec.parkingfs.ui.mywallet;

import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.UserWalletCheckWalletRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class CheckWalletCallback extends LogicCallback<UserWalletCheckWalletRespBean> {
	final BalanceRecharge balanceRecharge;

	CheckWalletCallback(BalanceRecharge balanceRecharge) {
		this.balanceRecharge = balanceRecharge;
	}

	public void handleCheckWallet(UserWalletCheckWalletRespBean bean) {
		if (bean.getStatus().intValue() == 0) {
			Message message = new Message();
			message.what = 0;
			// arg1 holds the balance as an int, which the handler passes to centsToYuan and
			// formatMoney.
			message.arg1 = bean.getBalance();
			this.balanceRecharge.handler.sendMessage(message);
		}
	}

	@Override
	public void onError(int code, String msg) {
		super.onError(code, msg);
		LogUtils.i(msg);
	}

	@Override
	public void onSuccess(UserWalletCheckWalletRespBean lbi) {
		this.handleCheckWallet((UserWalletCheckWalletRespBean)lbi);
	}
}
