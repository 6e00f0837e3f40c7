/*
 * Handles pulls on the recharge list. It stamps the last-updated label and hides no_msg. It then
 * either restarts from page 0 with a clearing load, or asks for the next page while fewer entries
 * are held than the server's total.
 */
package com.taltetec.parkingfs.ui.mywallet;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class RechargeDetailsRefreshListener implements
		OnRefreshListener<ListView> {
	final RechargeDetails rechargeDetails;

	RechargeDetailsRefreshListener(RechargeDetails rechargeDetails) {
		this.rechargeDetails = rechargeDetails;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(this.rechargeDetails,
				System.currentTimeMillis(), 524305);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
				label);
		this.rechargeDetails.no_msg.setVisibility(8);
		// A positive getheader() value selects the next-page branch; otherwise the list reloads
		// from page 0.
		if (refreshView.getheader() > 0) {
			// loading the next page
			if (this.rechargeDetails.walletLogList.size() < this.rechargeDetails.total) {
				this.rechargeDetails.page += 1;
				this.rechargeDetails.checkLogList(false);
			} else {
				ToastUtils.showToast(this.rechargeDetails.getResources()
						.getString(R.string.no_more), this.rechargeDetails);
				this.rechargeDetails.handler.sendEmptyMessage(0);
			}
		} else {
			this.rechargeDetails.page = 0;
			this.rechargeDetails.checkLogList(true);
		}
	}
}
