/*
 * After a wallet increase is reported, posts the new balance from the reply as message 0 on
 * BalanceRecharge.handler. This is the same path the first balance query uses, so the label and
 * the stored latestMoney both refresh.
 */
package com.taltetec.parkingfs.ui.mywallet;

import android.os.Message;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.UserWalletCheckWalletRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class IncreaseWalletCallback extends LogicCallback<UserWalletCheckWalletRespBean> {
	final BalanceRecharge balanceRecharge;

	IncreaseWalletCallback(BalanceRecharge balanceRecharge) {
		this.balanceRecharge = balanceRecharge;
	}

	public void handleIncreaseWallet(UserWalletCheckWalletRespBean bean) {
		// A non-zero status posts nothing, so the shown balance stays as it was.
		if (bean.getStatus().intValue() == 0) {
			Message message = new Message();
			message.what = 0;
			message.arg1 = bean.getBalance();
			this.balanceRecharge.handler.sendMessage(message);
		}
	}

	@Override
	public void onSuccess(UserWalletCheckWalletRespBean lbi) {
		this.handleIncreaseWallet((UserWalletCheckWalletRespBean)lbi);
	}
}
