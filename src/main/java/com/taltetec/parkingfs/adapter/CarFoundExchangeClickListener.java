/*
 * When the claim button is tapped, passes the captured coupon id and its row position to
 * FindCarYFMsg's static claim dialog.
 */
package com.taltetec.parkingfs.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.dratavik.parkingwelogic.bean.data.CarFoundCouponBean;
import com.taltetec.parkingfs.ui.findcar.FindCarYFMsg;

class CarFoundExchangeClickListener implements OnClickListener {
	private final CarFoundCouponBean coupon;
    private final int position; 

	CarFoundExchangeClickListener(CarFoundCouponBean coupon,int position) {
		this.coupon = coupon;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		FindCarYFMsg.showExchangeDialog(coupon.getId(),position);
	}
}
