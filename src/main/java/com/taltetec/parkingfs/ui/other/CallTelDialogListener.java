/*
 * Handles the call-confirmation dialog's buttons. Index 0 places the call to the stored number
 * through the activity, index 1 only logs the cancellation, and any other index does nothing.
 */
package com.taltetec.parkingfs.ui.other;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.util.UtilDialog;

class CallTelDialogListener implements UtilDialog.ButtonCallback {
    final WebViewActivity activity;
	private final String phoneNumber;

	CallTelDialogListener(WebViewActivity webViewActivity, String phoneNumber) {
		activity=webViewActivity;
		this.phoneNumber = phoneNumber;
		
	}

	@Override
	public void onButtonClick(int index) {
		switch (index) {
		case 0:
			activity.callTel(phoneNumber);
			break;
		case 1:
			LogUtils.v("取消拨打客服电话");
			break;
		default:
			break;
		}
	}
}
