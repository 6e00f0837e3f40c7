/*
 * On message 0, redraws the log list, calls refreshlist.k() and shows no_msg only when
 * walletLogList is empty.
 */
package com.taltetec.parkingfs.ui.mywallet;

import android.os.Handler;
import android.os.Message;

class RechargeDetailsHandler extends Handler {
	final RechargeDetails rechargeDetails;

	RechargeDetailsHandler(RechargeDetails rechargeDetails) {
		this.rechargeDetails = rechargeDetails;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.rechargeDetails.rechargeDetailsAdapter.notifyDataSetChanged();
			this.rechargeDetails.refreshlist.k();
			if (this.rechargeDetails.walletLogList.size() > 0) {
				// 8 is View.GONE here, and the 0 below is View.VISIBLE.
				this.rechargeDetails.no_msg.setVisibility(8);
				break;
			}
			this.rechargeDetails.no_msg.setVisibility(0);
			break;
		default:
			break;
		}
	}
}
