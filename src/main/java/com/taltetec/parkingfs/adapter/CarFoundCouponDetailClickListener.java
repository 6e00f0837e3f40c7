/*
 * Opens CouponDetailActivity for one coupon, passing its id as "promotionid" and its got status as
 * "got". The new-task flag lets startActivity run from the adapter's context even when that
 * context is not an Activity.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dratavik.parkingwelogic.bean.data.CarFoundCouponBean;
import com.taltetec.parkingfs.ui.findcar.CouponDetailActivity;

class CarFoundCouponDetailClickListener implements OnClickListener {
	final CarFoundCouponAdapter adapter;
	private final CarFoundCouponBean coupon;

	CarFoundCouponDetailClickListener(CarFoundCouponAdapter adapter, CarFoundCouponBean coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		String promotionid = coupon.getId();
		String got=coupon.isGot();
		Intent intent = new Intent(adapter.context, CouponDetailActivity.class);
		intent.putExtra("promotionid", promotionid);
		intent.putExtra("got", got);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
