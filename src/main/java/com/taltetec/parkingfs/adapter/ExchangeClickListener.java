/*
 * Opens the redeem dialog for one coupon after checking connectivity, and shows a no-network toast
 * instead when offline.
 */
package com.taltetec.parkingfs.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.lottery.CreditsExchange;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

class ExchangeClickListener implements OnClickListener {
	final CreditsExchangeAdapter adapter;
	private final CouponBean coupon;

	ExchangeClickListener(CreditsExchangeAdapter adapter, CouponBean coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		if (!AppUpdateHelper.isNetworkAvailable(adapter.context)) {
			ToastUtils.showToast(R.string.no_network, adapter.context);
		} else {
			// Stock and the can-exchange flag are checked again on the bean captured at bind time.
			// If the coupon is sold out or restricted, the click returns without any message.
			if (coupon.getCurrentNum().equals("0")
				|| coupon.getCanExchange() == false) {
				return;

			} else {
				//当兑换数量不为0同时允许兑换，才弹出对话框
				CreditsExchange.showExchangeDialog(adapter.context, coupon.getPromotionid());
			}
		}
	}
}
