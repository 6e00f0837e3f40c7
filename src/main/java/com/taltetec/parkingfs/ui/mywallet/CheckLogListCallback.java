/*
 * Receives one page of wallet log entries for RechargeDetails. On status 0 it can clear the list
 * first, then records the server's total and appends the entries. It then posts message 0 so the
 * list redraws; errors also post 0, so the pull ends either way.
 */
package com.taltetec.parkingfs.ui.mywallet;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.UserWalletCheckLogListRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class CheckLogListCallback extends LogicCallback<UserWalletCheckLogListRespBean> {
	final RechargeDetails rechargeDetails;
	private final boolean clearFirst;

	CheckLogListCallback(RechargeDetails rechargeDetails,
			boolean clearFirst) {
		this.rechargeDetails = rechargeDetails;
		this.clearFirst = clearFirst;
	}

	public void handleCheckLogList(UserWalletCheckLogListRespBean bean) {
		if (bean.getStatus().intValue() == 0) {
			// clearFirst is true for the first load and for a pull-down reload, and false when
			// appending a later page.
			if (this.clearFirst)
				this.rechargeDetails.walletLogList.clear();
			this.rechargeDetails.total = bean.getLogTotal();
			// With a total of 0 no entries are added, so a cleared list stays empty and the
			// handler shows no_msg.
			if (this.rechargeDetails.total > 0)
				this.rechargeDetails.walletLogList.addAll(bean
						.getWalletLogList());
			this.rechargeDetails.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onError(int code, String msg) {
		super.onError(code, msg);
		this.rechargeDetails.handler.sendEmptyMessage(0);
	}

	@Override
	public void onSuccess(UserWalletCheckLogListRespBean lbi) {
		this.handleCheckLogList((UserWalletCheckLogListRespBean)lbi);
	}
}
