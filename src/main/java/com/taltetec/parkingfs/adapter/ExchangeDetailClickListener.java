/*
 * Opens CreditsDetailActivity for one coupon when the network is available, and otherwise shows
 * the no-network toast. The picture URL, promotion id, can-exchange flag, stock, price and title
 * are passed as intent extras under the keys below, so the detail screen must read the same names.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.lottery.CreditsDetailActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

class ExchangeDetailClickListener implements OnClickListener {
	final CreditsExchangeAdapter adapter;
	private final CouponBean coupon;

	ExchangeDetailClickListener(CreditsExchangeAdapter adapter, CouponBean coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		if (!AppUpdateHelper.isNetworkAvailable(adapter.context)) {
			ToastUtils.showToast(R.string.no_network, adapter.context);
		} else {
			String promotionid = coupon.getPromotionid();
			String httpPicString=coupon.getPic();
			Intent intent = new Intent(adapter.context, CreditsDetailActivity.class);
			intent.putExtra("httpPicString", httpPicString);
			intent.putExtra("promotionid", promotionid);
			intent.putExtra("canExchange", coupon.getCanExchange());
			intent.putExtra("currentNum", coupon.getCurrentNum());
			intent.putExtra("currentPrice", coupon.getPrice());
			intent.putExtra("currentTitle", coupon.getTitle());
			// The new-task flag lets startActivity run from the adapter's context even when that
			// context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		}
	}
}
