/*
 * Commit handler for AirportStopDialog. It reads the phone from the dialog given at construction
 * and dismisses that dialog when the number is non-empty and passes
 * AirportStopActivity.isMobileNO. Otherwise it shows a toast and leaves the dialog open for
 * correction.
 */
package com.taltetec.parkingfs.ui.airportstop;

import com.taltetec.parkingfs.util.ToastUtils;

class PhoneCheckListener implements AirportStopDialog.ConfirmListener {
	
	final OrdersActivity activity;
	private final AirportStopDialog dialog;
	
	PhoneCheckListener(OrdersActivity activity,AirportStopDialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	@Override
	public void onConfirm(AirportStopDialog currentDialog) {
		String phone = dialog.getPhone();
		if (phone != null && !phone.equals("")
				&& AirportStopActivity.isMobileNO(phone)) {
			dialog.dismiss();
		} else {
			ToastUtils.showToast("手机号码不正确!", activity);
		}
	}
}
