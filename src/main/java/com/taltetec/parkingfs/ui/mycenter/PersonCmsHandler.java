/*
 * Runs PersonCms UI steps on the handler's thread, chosen by message code. Code 1 opens car choice
 * and 2 toasts a car-wash query failure. Codes 3 and 4 close the submit dialog and show the
 * exchange result. Code 5 shows wash-ID info, and 6 closes the dialog and toasts userdMsg.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.os.Handler;
import android.os.Message;

import com.taltetec.parkingfs.util.ToastUtils;

class PersonCmsHandler extends Handler {
	final PersonCms personCms;

	PersonCmsHandler(PersonCms personCms) {
		this.personCms = personCms;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.personCms.choiceCar();
			break;
		case 2:
			ToastUtils.showToast("查询洗车场数据失败!",
					this.personCms.getApplicationContext());
			break;
		case 3:
			if (this.personCms.submitDialog != null)
				this.personCms.submitDialog.dismiss();
			this.personCms.showExchangeCarResult();
			break;
		case 4:
			if (this.personCms.submitDialog != null)
				this.personCms.submitDialog.dismiss();
			this.personCms.showExchangeCarResult();
			break;
		case 5:
			this.personCms.showCheckWashIDInfo();
			break;
		case 6:
			if (this.personCms.submitDialog != null)
				this.personCms.submitDialog.dismiss();
			// userdMsg is set by CouponPeekCallback before it posts code 6.
			ToastUtils.showToast(this.personCms.userdMsg,
					this.personCms.getApplicationContext());
			break;
		default:
			break;
		}
	}
}
